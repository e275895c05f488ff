package ru.dalvoza.presentation.promotion.dialog.presentation

import com.arkivanov.decompose.ComponentContext

/**
 * What the popup screen asks for: a view model bound to its component context's instance keeper.
 */
class PromotionPopupPresenterFactoryImpl(
    private val presenterFactory: PromotionPopupPresenterFactory,
) {

    fun create(componentContext: ComponentContext, promotionSlug: String): PromotionPopupViewModel =
        presenterFactory.create(componentContext.instanceKeeper, promotionSlug)
}
