package ru.dalvoza.domain.promotion

import L8.c_2
import component.AppComponent
import d9.a_2

class SelectPromotionUseCaseFactory(
    promotionDataSource: AppComponent.PromotionDataSourceProvider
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
