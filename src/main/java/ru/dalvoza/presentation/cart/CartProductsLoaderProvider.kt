/*
 * Dagger factory that builds a new CartProductsLoader on each get. It takes GetCartForProducts
 * from its provider at that moment, not when the factory is constructed.
 */
package ru.dalvoza.presentation.cart

import dagger.internal.Factory
import javax.inject.Provider as InstanceProvider
import javax.inject.Provider
import ru.dalvoza.domain.cart.GetCartForProducts

class CartProductsLoaderProvider(
    getCartForProducts: InstanceProvider<GetCartForProducts>
) : Factory<CartProductsLoader> {
  private val getCartForProductsProvider: Provider<GetCartForProducts> = getCartForProducts

  override fun get(): CartProductsLoader {
    return CartProductsLoader(getCartForProductsProvider.get())
  }

}
