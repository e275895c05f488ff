/*
 * A size is either unavailable or enabled with its text.
 */
package ru.pridano.design.compose.designsystem.cart

sealed class SizeState {
    data object Disabled : SizeState()
    data class Enabled(val size: String): SizeState()
}
