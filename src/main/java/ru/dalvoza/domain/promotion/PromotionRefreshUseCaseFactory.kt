package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class PromotionRefreshUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * The data source comes from the provider at each get() call.
     */
    override fun get(): PromotionRefreshUseCase =
        PromotionRefreshUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
