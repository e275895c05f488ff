package ru.dalvoza.order.payment.new_screen.presentation

import text.Badge

/**
 * One row of the order's totals on the payment screen: a title, the amount already formatted, the
 * colour of the amount and whether the row is plain text or a details button.
 */
data class SubtotalViewModel(
    val title: Badge,
    val value: String,
    val color: ColorValue,
    val type: Type,
) {
    enum class ColorValue { BLACK, RED, GREEN }

    enum class Type { TEXT, BUTTON_DETAILS }
}
