/*
 * Builds the callback for the info action on one promotion's row. Invoking it emits
 * PromotionSelected for that promotion on the view model's outputs subject, and toEvent then turns
 * it into a ShowPromotionDetails event for the view.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.domain.promotion.PersonalPromotion

private class PromoCodeSelectedAction(
    private val impl: SelectPaymentMethodViewModelImpl,
    private val promotion: PersonalPromotion
) : () -> Unit {
    override fun invoke() = impl.outputs.onNext(PaymentScreenComponent.Output.PromotionSelected(promotion))
}

/**
 * The info callback of one promotion's row.
 */
internal fun onPromoInfoClick(
    viewModel: SelectPaymentMethodViewModelImpl,
    promotion: PersonalPromotion,
): () -> Unit = PromoCodeSelectedAction(viewModel, promotion)
