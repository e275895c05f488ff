/*
 * A Dagger factory that builds a new SelectPromotionUseCase on each get call, taking the data
 * source from its Provider at that moment.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

class SelectPromotionUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>
) : Factory<Any> {

    val promotionDataSource: Provider<PromotionDataSource> = promotionDataSource

    override fun get(): SelectPromotionUseCase =
        SelectPromotionUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
