/*
 * Builds the callback for the switch on one promotion's row. Each toggle sends the store a
 * PromocodeSwitchChecked intent with the new checked value and that row's promotion. The change
 * goes to the store, not to the outputs subject, so it takes effect through store state and
 * labels.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.Intent

private class PromoCodeSwitchCheckedAction(
    private val impl: SelectPaymentMethodViewModelImpl,
    private val promotion: PersonalPromotion
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = impl.store.accept(Intent.PromocodeSwitchChecked(value, promotion))
}

/**
 * The switch callback of one promotion's row.
 */
internal fun onPromoSwitchChecked(
    viewModel: SelectPaymentMethodViewModelImpl,
    promotion: PersonalPromotion,
): (Boolean) -> Unit = PromoCodeSwitchCheckedAction(viewModel, promotion)
