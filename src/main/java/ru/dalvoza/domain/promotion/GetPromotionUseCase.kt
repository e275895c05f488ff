package ru.dalvoza.domain.promotion

import usecase.UseCase

class GetPromotionUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<GetPromotionUseCase.GetPromotionParams, PersonalPromotion?>(0) {

    /**
     * The data source result passes through unchanged, so a missing promotion comes back as null.
     */
    override fun execute(params: GetPromotionParams): PersonalPromotion? =
        promotionDataSource.getPromotion(
            promotionId = params.promotionId
        )

    class GetPromotionParams(
        val promotionId: String
    )
}
