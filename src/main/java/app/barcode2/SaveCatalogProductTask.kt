/*
 * Rx Action that appends a product id and size to the catalog product list kept as JSON in
 * preferences, the list CountCatalogProductTask counts.
 */
package app.barcode2

import ru.dalvoza.data.check.CatalogListTypeToken
import ru.dalvoza.data.check.CheckRepository

internal class SaveCatalogProductTask(
        private val repository: CheckRepository,
        private val productId: String,
        private val size: String?
) : io.reactivex.functions.Action {
    override fun run() {
        val collection = repository.catalogProductCollection
        val product = CatalogProduct(productId, size)
        // The whole list is rewritten on each run, so repeated saves add repeated entries and
        // raise that count.
        val products = ArrayList(collection.products)
        products.add(product)
        collection.preferences
                .edit()
                .putString("ru.dalvoza.CATALOG_PRODUCTS", collection.jsonSerializer.toJson(products, CatalogListTypeToken()))
                .commit()
    }
}
