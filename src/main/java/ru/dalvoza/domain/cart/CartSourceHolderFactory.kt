/*
 * Each get() wraps the cart data source current from its provider in a new CartSourceHolder.
 */
package ru.dalvoza.domain.cart

class CartSourceHolderFactory(
	cartDataSourceProvider: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<CartSourceHolder> {
	private val cartDataSourceProvider: javax.inject.Provider<CartDataSource> = cartDataSourceProvider

	override fun get(): CartSourceHolder {
		return CartSourceHolder(cartDataSourceProvider.get())
	}
}
