package ru.dalvoza.domain.promotion

import io.reactivex.Single
import usecase.UseCase

class GetProductUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<GetProductUseCase.GetProductParams, Single<String>>(0) {
    /**
     * The link of the product's first promotion; fails with NoSuchElementException when the product
     * takes part in none.
     */
    override fun execute(params: GetProductParams): Single<String> =
        promotionDataSource.getPromotionsProduct(productId = params.productId)
            .flattenAsObservable { it }
            .firstOrError()
            .flatMap { promotionDataSource.getPromotion(it.id) }
            .map { it.link }

    fun execute(productId: String): Single<String> = execute(GetProductParams(productId))

    class GetProductParams(
        val productId: String
    )
}
