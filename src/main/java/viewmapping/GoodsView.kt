package viewmapping

import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product

/**
 * Search results as the search screen shows them: matching categories, the products loaded so far
 * and how many products match in all.
 */
data class GoodsView(
    val categories: List<Category>,
    val products: List<Product>,
    val totalCount: Int,
)
