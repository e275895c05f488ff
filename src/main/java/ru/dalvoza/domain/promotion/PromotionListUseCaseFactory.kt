/*
 * A Dagger factory that builds a new PromotionListUseCase on each get call, so any pageSize change
 * stays with that one instance.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionListUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>
) : Factory<Any> {

    val promotionDataSource: Provider<PromotionDataSource> = promotionDataSource

    override fun get(): PromotionListUseCase =
        PromotionListUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
