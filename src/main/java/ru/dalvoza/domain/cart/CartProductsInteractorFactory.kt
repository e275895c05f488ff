/*
 * Builds a CartProductsInteractor from the build config, GetCartProducts and the result of
 * CartDataSourceHolderFactory.get(), passing each by name on every get() call.
 */
package ru.dalvoza.domain.cart

import app.buildvars.BuildConfig

/**
 * getRetailCartProducts is a CartDataSourceHolderFactory rather than a dagger Provider.
 */
class CartProductsInteractorFactory(
        private val applicationInfo: dagger.internal.Provider<BuildConfig>,
        private val getCartProducts: dagger.internal.Provider<GetCartProducts>,
        private val getRetailCartProducts: CartDataSourceHolderFactory
) : dagger.internal.Factory<CartProductsInteractor> {
    override fun get(): CartProductsInteractor {
        return CartProductsInteractor(
                applicationInfo = applicationInfo.get(),
                getCartProducts = getCartProducts.get(),
                getRetailCartProducts = getRetailCartProducts.get()
        )
    }
}
