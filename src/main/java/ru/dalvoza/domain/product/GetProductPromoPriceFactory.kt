/*
 * Dagger factory that creates GetProductPromoPrice on demand from providers for the dispatcher
 * holder and the cart data source.
 */
package ru.dalvoza.domain.product

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource

public class GetProductPromoPriceFactory : Factory<GetProductPromoPrice> {
  private val dispatchers: Provider<SharedInstanceHolder>

  private val cartDataSource: Provider<CartDataSource>

  public constructor(
    dispatchers: Provider<SharedInstanceHolder>,
    cartDataSource: Provider<CartDataSource>,
  ) {
    this.dispatchers = dispatchers
    this.cartDataSource = cartDataSource
  }

  /**
   * Both providers are read on every call, so each get() builds a new GetProductPromoPrice.
   */
  override fun get(): GetProductPromoPrice = GetProductPromoPrice(dispatchers.get(), cartDataSource.get())
}
