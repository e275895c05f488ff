package ru.dalvoza.domain.cart

import ru.dalvoza.di.AppComponent

class CartDataSourceProxyFactory(
	cartDataSourceProvider: AppComponent.CartProvider
) : L8.c_2<CartDataSourceProxy> {
	/**
	 * AppComponent.CartProvider must supply CartDataSource for this assignment to compile.
	 */
	private val cartDataSourceProvider: d9.a_2<CartDataSource> = cartDataSourceProvider

	override fun get(): CartDataSourceProxy {
		return CartDataSourceProxy(cartDataSourceProvider.get())
	}
}
