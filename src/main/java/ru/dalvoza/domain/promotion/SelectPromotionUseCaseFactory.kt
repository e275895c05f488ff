package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class SelectPromotionUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * Each get() asks the provider for the data source and builds a new use case.
     */
    override fun get(): SelectPromotionUseCase =
        SelectPromotionUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
