package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Makes the use case that registers a promotion's promo code; the data source is taken from the
 * provider on each get() call.
 */
class PromotionInteractorFactory(
    private val promotionDataSource: Provider<PromotionDataSource>
) : Factory<RegisterPromotionPromoCode> {

    override fun get(): RegisterPromotionPromoCode = RegisterPromotionPromoCode(promotionDataSource.get())
}
