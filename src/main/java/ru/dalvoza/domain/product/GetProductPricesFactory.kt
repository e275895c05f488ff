/*
 * Dagger factory that builds GetProductPrices from two providers, so each dependency is resolved
 * only when an instance is requested.
 */
package ru.dalvoza.domain.product

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder

public class GetProductPricesFactory : Factory<GetProductPrices> {
  private val dispatchers: Provider<SharedInstanceHolder>

  private val getProductPromoPrice: Provider<GetProductPromoPrice>

  public constructor(
    dispatchers: Provider<SharedInstanceHolder>,
    getProductPromoPrice: Provider<GetProductPromoPrice>,
  ) {
    this.dispatchers = dispatchers
    this.getProductPromoPrice = getProductPromoPrice
  }

  /**
   * Each call reads both providers and constructs a new GetProductPrices from whatever they return
   * at that moment.
   */
  override fun get(): GetProductPrices = GetProductPrices(dispatchers.get(), getProductPromoPrice.get())
}
