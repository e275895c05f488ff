/*
 * Provides a single ready-made SummaryViewModel whose amounts and title are literal badge texts.
 */
package ru.pridano.design.compose.designsystem.summary

import text.badgeOf

object SummaryViewModelSamples {
    /**
     * Each amount is a separate string passed to badgeOf. Nothing derives the total from the
     * others, so editing one value leaves totalPrice unchanged.
     */
    val sample = SummaryViewModel(
        countProducts = 2,
        priceForProducts = badgeOf("200 р"),
        discountPrice = badgeOf("50 р"),
        paymentMethodDiscount = badgeOf("30 р"),
        promoCodesDiscount = badgeOf("- 20 р"),
        totalPrice = badgeOf("120 р"),
        orderButtonTitle = badgeOf("Оформить заказ"),
        bonusAmount = badgeOf("-100 р"),
        isSberPayButtonStyle = true,
        isOrderButtonEnabled = true,
    )
}
