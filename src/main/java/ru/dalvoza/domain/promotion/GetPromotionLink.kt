package ru.dalvoza.domain.promotion

/**
 * The product screen's name for the promotion use case it builds promotion links with.
 */
typealias GetPromotionLink = GetProductUseCase
