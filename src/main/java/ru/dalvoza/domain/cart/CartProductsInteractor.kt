package ru.dalvoza.domain.cart

import app.buildvars.BuildConfig
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.Empty

class CartProductsInteractor(
        private val applicationInfo: BuildConfig,
        private val getCartProducts: GetCartProducts,
        getRetailCartProducts: CartDataSourceHolder
) {
    fun observeCartProducts(): io.reactivex.Single<List<CartProduct>> {
        // Only the CUSTOMER application type is supported; any other type throws
        // IllegalStateException here, before any stream exists.
        val dataSource = when (applicationInfo.reset()) {
            ApplicationType.CUSTOMER -> getCartProducts
            else -> throw IllegalStateException()
        }
        return dataSource.execute(Empty)
    }
}
