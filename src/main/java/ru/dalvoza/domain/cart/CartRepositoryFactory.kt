/*
 * Each get() builds a new CartSubscriber around the cart data source its provider yields at that
 * call.
 */
package ru.dalvoza.domain.cart

class CartRepositoryFactory(
	cartDataSourceProvider: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<CartSubscriber> {
	private val cartDataSourceProvider: javax.inject.Provider<CartDataSource> = cartDataSourceProvider

	override fun get(): CartSubscriber {
		return CartSubscriber(cartDataSourceProvider.get())
	}
}
