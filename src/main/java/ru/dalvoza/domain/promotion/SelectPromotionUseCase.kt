/*
 * Declares a use case that takes a promotion id and produces no result value, built over a
 * promotion data source.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class SelectPromotionUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<SelectPromotionUseCase.SelectPromotionParams, Unit>(0) {

    class SelectPromotionParams(
        promotionId: String
    )
}
