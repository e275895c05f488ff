/*
 * Holds one order summary: the product count, each price, discount, title and bonus as a Badge,
 * and flags for the order button's style and enabled state.
 */
package ru.pridano.design.compose.designsystem.summary

import text.Badge

data class SummaryViewModel(
    val countProducts: Int,
    val priceForProducts: Badge,
    val discountPrice: Badge,
    val paymentMethodDiscount: Badge,
    val promoCodesDiscount: Badge,
    val totalPrice: Badge,
    val orderButtonTitle: Badge,
    val bonusAmount: Badge,
    val isSberPayButtonStyle: Boolean,
    val isOrderButtonEnabled: Boolean
)
