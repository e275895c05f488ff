package ru.dalvoza.domain.catalog

/**
 * The name the order details screen is built with for the favorite changes use case.
 */
typealias GetCatalogProducts = GetCatalogUseCase
