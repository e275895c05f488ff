/*
 * For each registered promo code, sends a PromotionViewed event through the presenter's analytics
 * sink, tagged with the product view and the promotion id given at construction.
 */
package ru.dalvoza.presentation.product

import events.ItemIdentifier
import events.PromotionViewed
import ru.dalvoza.analytics.constants.AnalyticsView
import viewmapping.RegisteredPromoCode

internal class RegisterPromoCodeInternalTrack(
    private val presenter: ProductPresenter,
    private val promotionId: String
) : Function1<RegisteredPromoCode, Unit> {
    override operator fun invoke(promoCode: RegisteredPromoCode) {
        presenter.analytics.sink.send(
            PromotionViewed(
                view = AnalyticsView.PRODUCT,
                item = ItemIdentifier(promotionId)
            )
        )
    }
}
