/*
 * Factory that creates a new CartPromoCodeApplier on every get. It takes the context and
 * GetCartForProducts from their providers at call time. Because the fields are typed as Provider,
 * both constructor arguments must implement Provider. Being in the same module lets it call the
 * applier's internal constructor.
 */
package ru.dalvoza.presentation.cart

import android.content.Context
import injection.AppComponent
import injection.Factory
import providers.Provider
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.cart.GetCartForProductsFactory

class CartPromoCodeApplierProvider(
        context: AppComponent.ContextProvider,
        getCartForProducts: GetCartForProductsFactory
        ) : Factory<CartPromoCodeApplier> {

  private val contextProvider: Provider<Context> = context
  private val getCartForProductsProvider: Provider<GetCartForProducts> = getCartForProducts

  override fun get(): CartPromoCodeApplier {
    return CartPromoCodeApplier(contextProvider.get(), getCartForProductsProvider.get())
  }

}
