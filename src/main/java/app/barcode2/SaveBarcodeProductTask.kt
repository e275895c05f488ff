/*
 * Rx Action that appends one barcode record to the barcode product list kept as JSON in
 * preferences, under the same key kind 0 of MultiTask empties.
 */
package app.barcode2

import ru.dalvoza.data.check.BarcodeListTypeToken
import ru.dalvoza.data.check.CheckRepository

internal class SaveBarcodeProductTask(
        private val repository: CheckRepository,
        private val barcode: String,
        private val productId: String,
        private val size: String?
) : io.reactivex.functions.Action {
    override fun run() {
        val collection = repository.barcodeProductCollection
        val product = Barcode(barcode, productId, size)
        // The current list is copied, extended and written back whole; no duplicate check is made,
        // so saving twice stores two records.
        val products = ArrayList(collection.products)
        products.add(product)
        collection.preferences
                .edit()
                .putString("ru.dalvoza.BARCODE_PRODUCTS", collection.jsonSerializer.toJson(products, BarcodeListTypeToken()))
                .commit()
    }
}
