/*
 * A Dagger factory that builds a new DeletePromotionUseCase on each get call, taking the data
 * source from its Provider at that moment.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

class DeletePromotionUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>
) : Factory<Any> {

    /**
     * Declared as Factory<Any>, so callers that go through the interface see Any and must cast the
     * result.
     */
    val promotionDataSource: Provider<PromotionDataSource> = promotionDataSource

    override fun get(): DeletePromotionUseCase =
        DeletePromotionUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
