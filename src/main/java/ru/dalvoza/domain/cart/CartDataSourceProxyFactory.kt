package ru.dalvoza.domain.cart

import ru.dalvoza.di.AppComponent

class CartDataSourceProxyFactory(
	cartDataSourceProvider: AppComponent.CartProvider
) : dagger.internal.Factory<CartDataSourceProxy> {
	/**
	 * AppComponent.CartProvider must supply CartDataSource for this assignment to compile.
	 */
	private val cartDataSourceProvider: javax.inject.Provider<CartDataSource> = cartDataSourceProvider

	override fun get(): CartDataSourceProxy {
		return CartDataSourceProxy(cartDataSourceProvider.get())
	}
}
