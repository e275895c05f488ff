/*
 * Contract for the checkout data layer: cart additions, product checks, status loading and
 * checkout completion return RxJava Completable or Single values, while setAuthorized, reset and
 * cancel are plain synchronous calls.
 */
package app.checkout

interface CheckDataSource {

    fun addToCart(barcode: String, productId: String, comment: String?): io.reactivex.Completable
    fun checkProduct(productId: String, variant: String?): io.reactivex.Single<*>
    fun checkProductCompletable(productId: String, variant: String?): io.reactivex.Completable

    fun finishCheckout(): io.reactivex.Completable

    fun loadStatus(): io.reactivex.Single<*>
    fun setAuthorized(authorized: Authorized)

    fun resetCheck(): io.reactivex.Completable
    fun reset()
    fun cancel()
}
