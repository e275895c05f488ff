package ru.dalvoza.domain.cart

class CartHolderFactory2(
	cartDataSourceProvider: L8.g_2<CartDataSource>
) : L8.c_2<CartSourceHolder> {
	private val cartDataSourceProvider: d9.a_2<CartDataSource> = cartDataSourceProvider

	override fun get(): CartSourceHolder {
		// A new CartSourceHolder per get(), over whatever source the provider returns then.
		return CartSourceHolder(cartDataSourceProvider.get())
	}
}
