package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class DeletePromotionUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * Builds a new use case on every get(), pulling the data source from the provider.
     */
    override fun get(): DeletePromotionUseCase =
        DeletePromotionUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
