/*
 * Use case that adds a scanned item to the cart: execute unpacks BarcodeCheckParams and returns
 * the Completable from the data source's addToCart.
 */
package app.checkout

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class BarcodeCheckUseCase(private val dataSource: CheckDataSource)
    : UseCase<BarcodeCheckUseCase.BarcodeCheckParams>() {

    override fun execute(params: BarcodeCheckParams): Completable {
        return with(params) {
            dataSource.addToCart(barcode, productId, comment)
        }
    }

    /**
     * The comment may be null and is passed to addToCart unchanged.
     */
    class BarcodeCheckParams(
        val barcode: String,
        val productId: String,
        val comment: String?
    )
}
