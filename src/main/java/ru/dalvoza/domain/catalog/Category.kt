package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Image

/**
 * A product category of the catalog with its subcategories. [amount] is the number of products in
 * it, as search results show it.
 */
data class Category(
    val id: String,
    val parentId: String? = null,
    val name: String,
    val image: Image? = null,
    val capacity: Int = 0,
    val count: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val showLabel: Boolean = true,
    val slug: String,
    val shareText: String,
    val children: List<Category>,
) {
    val amount: Int
        get() = count
}
