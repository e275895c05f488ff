/*
 * Callable that counts the stored catalog entries whose product id and size both match the given
 * ones.
 */
package app.barcode2

import java.util.concurrent.Callable
import ru.dalvoza.data.check.CheckRepository

internal class CountCatalogProductTask(
        private val repository: CheckRepository,
        private val productId: String,
        private val size: String?
) : Callable<Int> {
    override fun call(): Int {
        val product = CatalogProduct(productId, size)
        var count = 0
        for (candidate in repository.catalogProductCollection.products) {
            if (candidate.productId == product.productId
                    && candidate.size == product.size) {
                // Size is compared with ==, so a null size matches only null; the negative check
                // throws once the count wraps past Int.MAX_VALUE.
                if (++count < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        return count
    }
}
