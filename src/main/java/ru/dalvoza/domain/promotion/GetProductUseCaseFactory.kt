package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class GetProductUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * Each get() asks the provider for the data source before building the use case.
     */
    override fun get(): GetProductUseCase =
        GetProductUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
