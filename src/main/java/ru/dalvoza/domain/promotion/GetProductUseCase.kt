package ru.dalvoza.domain.promotion

import usecase.UseCase

class GetProductUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<GetProductUseCase.GetProductParams, ProductDetails?>(0) {
    /**
     * Delegates to the data source; a null product passes through to the caller.
     */
    override fun execute(params: GetProductParams): ProductDetails? =
        promotionDataSource.getProduct(productId = params.productId)

    class GetProductParams(
        val productId: String
    )
}
