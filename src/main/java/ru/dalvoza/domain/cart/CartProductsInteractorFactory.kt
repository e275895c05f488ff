package ru.dalvoza.domain.cart

import app.buildvars.BuildConfig

class CartProductsInteractorFactory(
        private val applicationInfo: L8.g_2<BuildConfig>,
        private val getCartProducts: L8.g_2<GetCartProducts>,
        private val getRetailCartProducts: CartDataSourceHolderFactory
) : L8.c_2<CartProductsInteractor> {
    /**
     * Every dependency, including the retail holder factory, is resolved anew on each call.
     */
    override fun get(): CartProductsInteractor {
        return CartProductsInteractor(
                applicationInfo = applicationInfo.get(),
                getCartProducts = getCartProducts.get(),
                getRetailCartProducts = getRetailCartProducts.get()
        )
    }
}
