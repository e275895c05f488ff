package catalog

import ru.dalvoza.domain.catalog.Product

/**
 * A customer's named list of products. products holds the first products for display,
 * productIds all ids in the list. owner names whoever shared a list that is not the customer's.
 */
class FavoriteList(
        val id: String,
        val name: String,
        val productIds: List<String>,
        val products: List<Product>,
        val link: String?,
        val owner: String?,
        val isOwn: Boolean
)
