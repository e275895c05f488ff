package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class PromotionListUseCaseFactory(
    promotionDataSource: a_2<PromotionDataSource>
) : c_2<Any> {

    val promotionDataSource: a_2<PromotionDataSource> = promotionDataSource

    /**
     * The provider is consulted on each get(), and every call returns a new use case.
     */
    override fun get(): PromotionListUseCase =
        PromotionListUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
