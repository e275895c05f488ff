package ru.dalvoza.domain.cart

/**
 * The product screen's name for the product availability use case.
 */
typealias GetProductAvailabilities = GetProductAvailabilityUseCase
