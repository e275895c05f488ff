package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

/**
 * Makes the use case that registers a promotion's promo code; the data source is taken from the
 * provider on each get() call.
 */
class PromotionInteractorFactory(
    private val promotionDataSource: a_2<PromotionDataSource>
) : c_2<RegisterPromotionPromoCode> {

    override fun get(): RegisterPromotionPromoCode = RegisterPromotionPromoCode(promotionDataSource.get())
}
