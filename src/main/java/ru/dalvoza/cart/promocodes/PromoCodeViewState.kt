/*
 * Holds the whole promo code block: its rows, the label of the more button, and two click
 * callbacks.
 */
package ru.dalvoza.cart.promocodes

import text.Badge

data class PromoCodeViewState(
	val promoCodes: List<PromoCodeViewModel>,
	val promoCodesRemainingButtonTitle: Badge,
	val isPromoCodeExpanded: Boolean,
	val onApplyPromoCodeClick: () -> Unit,
	val onExpandClick: () -> Unit
)
