package ru.dalvoza.domain.promotion

import L8.c_2
import component.AppComponent
import d9.a_2

class PromotionListUseCaseFactory(
    promotionDataSource: AppComponent.PromotionDataSourceProvider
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
