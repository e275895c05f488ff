/*
 * Immutable state whose defaults mean not authenticated, apply disabled, no error, empty code.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

data class ApplyPromoCodeState(
    val isAuth: Boolean = false,
    val isEnableApplyButton: Boolean = false,
    val errorText: String? = null,
    val code: String = ""
)
