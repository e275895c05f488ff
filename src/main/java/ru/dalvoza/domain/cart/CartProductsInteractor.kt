package ru.dalvoza.domain.cart

import app.buildvars.BuildConfig
import ru.dalvoza.domain.Empty

class CartProductsInteractor(
        private val applicationInfo: BuildConfig,
        private val getCartProducts: GetCartProducts,
        getRetailCartProducts: CartDataSourceHolder
) {
    fun observeCartProducts(): io.reactivex.Single<List<CartProduct>> {
        // This build is the customer app (ApplicationType has only CUSTOMER), so the customer's
        // cart is read.
        val dataSource = getCartProducts
        return dataSource.execute(Empty)
    }
}
