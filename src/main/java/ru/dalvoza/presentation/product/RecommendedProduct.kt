package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

/**
 * A recommended product with whether it is among the user's favorites, as the product screen's
 * recommendations list shows it.
 */
data class RecommendedProduct(
    val product: Product,
    val isFavorite: Boolean
)
