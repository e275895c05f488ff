/*
 * Fetches one personal promotion by id as an RxJava Single, passing the request straight to the
 * promotion data source.
 */
package ru.dalvoza.domain.promotion

import io.reactivex.Single
import usecase.UseCase

class GetPromotionUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<GetPromotionUseCase.GetPromotionParams, Single<PersonalPromotion>>(0) {

    /**
     * The data source result passes through unchanged.
     */
    override fun execute(params: GetPromotionParams): Single<PersonalPromotion> =
        promotionDataSource.getPersonalPromotion(
            promotionId = params.promotionId
        )

    /**
     * Lets callers write getPromotion(params); it routes through execute, so both entry points
     * return the same Single.
     */
    operator fun invoke(params: GetPromotionParams): Single<PersonalPromotion> = execute(params)

    class GetPromotionParams(
        val promotionId: String
    )
}
