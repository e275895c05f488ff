/*
 * A Dagger factory that builds a new GetProductUseCase on each get call, asking the Provider for
 * the data source each time.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory
import javax.inject.Provider

class GetProductUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>
) : Factory<Any> {

    val promotionDataSource: Provider<PromotionDataSource> = promotionDataSource

    override fun get(): GetProductUseCase =
        GetProductUseCase(
            promotionDataSource = promotionDataSource.get()
        )
}
