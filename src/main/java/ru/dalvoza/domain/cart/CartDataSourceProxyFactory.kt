/*
 * Creates a fresh CartDataSourceProxy on each get(), around whatever cart data source the injected
 * provider returns at that moment.
 */
package ru.dalvoza.domain.cart

class CartDataSourceProxyFactory(
	cartDataSourceProvider: javax.inject.Provider<CartDataSource>
) : dagger.internal.Factory<CartDataSourceProxy> {
	private val cartDataSourceProvider: javax.inject.Provider<CartDataSource> = cartDataSourceProvider

	override fun get(): CartDataSourceProxy {
		return CartDataSourceProxy(cartDataSourceProvider.get())
	}
}
