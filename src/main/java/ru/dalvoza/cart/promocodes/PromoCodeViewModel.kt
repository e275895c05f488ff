/*
 * Holds the data and the two callbacks for one promo code row. The row's switch state is read from
 * isApplied.
 */
package ru.dalvoza.cart.promocodes

data class PromoCodeViewModel(
	val code: String,
	val discount: Int,
	val activeUntil: String,
	val error: String? = null,
	val isApplied: Boolean,
	val onSwitchChecked: (Boolean) -> Unit,
	val onInfoClick: () -> Unit
)
