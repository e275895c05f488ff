package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class GetPromotionUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * The data source is taken from the provider on each get() call, not at construction.
     */
    override fun get(): GetPromotionUseCase =
        GetPromotionUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
