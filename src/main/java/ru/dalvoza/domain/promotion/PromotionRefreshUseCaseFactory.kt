/*
 * A Dagger factory that builds a new PromotionRefreshUseCase on each get call, taking the data
 * source from its Provider at that moment.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionRefreshUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>
) : Factory<Any> {

    val promotionDataSource: Provider<PromotionDataSource> = promotionDataSource

    override fun get(): PromotionRefreshUseCase =
        PromotionRefreshUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
