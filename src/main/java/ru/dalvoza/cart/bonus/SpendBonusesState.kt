/*
 * Holds what the bonus row shows, plus its toggle callback.
 */
package ru.dalvoza.cart.bonus

data class SpendBonusesState(
    val amount: String,
    val isChecked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean
)

/**
 * Sample state: amount "100", unchecked, no-op callback.
 */
fun fakeSpendBonusesState(enabled: Boolean = true): SpendBonusesState {
    return SpendBonusesState(
        amount = "100",
        isChecked = false,
        onCheckedChange = {},
        enabled = enabled
    )
}
