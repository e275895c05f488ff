package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AppComponent2

class GetProductUseCaseFactory(
    promotionDataSource: AppComponent2.PromotionDataSourceProvider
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
