package app.checkout

interface CheckDataSource {

    fun addToCart(barcode: String, productId: String, comment: String?): io.reactivex.internal.operators.completable.d_2
    fun checkProduct(productId: String, variant: String?): io.reactivex.internal.operators.single.i_2<*>
    fun checkProductCompletable(productId: String, variant: String?): io.reactivex.internal.operators.completable.i_2

    fun finishCheckout(): io.reactivex.internal.operators.completable.d_2

    fun loadStatus(): io.reactivex.internal.operators.single.k_2<*>
    fun setAuthorized(authorized: Authorized)

    /**
     * resetCheck returns a value that can be chained, while reset and cancel return nothing.
     * CheckoutUseCase chains resetCheck before finishCheckout.
     */
    fun resetCheck(): io.reactivex.internal.operators.completable.d_2
    fun reset()
    fun cancel()
}
