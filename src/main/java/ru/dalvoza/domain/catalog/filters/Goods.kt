package ru.dalvoza.domain.catalog.filters

import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product

/**
 * What a catalog search found: matching categories, products and the total product count.
 */
data class Goods(
    val categories: List<Category>,
    val products: List<Product>,
    val count: Int,
)
