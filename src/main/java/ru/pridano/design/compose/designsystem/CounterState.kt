/*
 * Counter value, per-button enabled flags and the plus and minus click callbacks.
 */
package ru.pridano.design.compose.designsystem

data class CounterState(
    val count: Int,
    val plusEnabled: Boolean,
    val minusEnabled: Boolean,
    val onPlusClick: () -> Unit,
    val onMinusClick: () -> Unit
)
