/*
 * Declares a use case that yields a list of personal promotions for a page; the page size defaults
 * to 10.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class PromotionListUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<PromotionListUseCase.PromotionListParams, List<PersonalPromotion>>(0) {

    var pageSize: Int = 10

    class PromotionListParams(
        page: Int
    )
}
