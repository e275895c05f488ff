/*
 * Click handler that wraps the tapped promotion in a PromotionOutput and offers it to the
 * component's intents with tryEmit.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.domain.promotion.Promotion

internal class PromotionClickedRef(private val component: ShopDetailViewModelImpl) : (Promotion) -> Unit {

    override fun invoke(promotion: Promotion) {
        component.intents.tryEmit(ShopDetailComponent.ShopDetailOutput.PromotionOutput(promotion))
    }

}
