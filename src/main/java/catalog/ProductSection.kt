/*
 * Immutable record of a named product list; description and accessCode may be null.
 */
package catalog

import ru.dalvoza.domain.catalog.Product

class ProductSection(
        val id: String,
        val name: String,
        val products: List<Product>,
        val description: String?,
        val isOwn: Boolean,
        val accessCode: String?
)
