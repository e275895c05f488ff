package ru.dalvoza.domain.cart

class CartRepositoryFactory(
	cartDataSourceProvider: L8.g_2<CartDataSource>
) : L8.c_2<CartSubscriber> {
	private val cartDataSourceProvider: d9.a_2<CartDataSource> = cartDataSourceProvider

	override fun get(): CartSubscriber {
		// Every get() builds a new CartSubscriber and fetches the data source at that moment.
		return CartSubscriber(cartDataSourceProvider.get())
	}
}
