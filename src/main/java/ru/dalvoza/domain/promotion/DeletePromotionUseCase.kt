/*
 * Declares a use case that takes a promotion id and produces no result value, built over a
 * promotion data source.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class DeletePromotionUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<DeletePromotionUseCase.DeletePromotionParams, Unit>(0) {

    class DeletePromotionParams(
        promotionId: String
    )
}
