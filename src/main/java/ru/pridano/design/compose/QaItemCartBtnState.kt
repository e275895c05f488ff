/*
 * Pairs one of five singleton State objects with a click callback for a single button.
 */
package ru.pridano.design.compose

/**
 * Generated equality compares onClick by reference, so a new lambda makes an unequal state.
 */
data class QaItemCartBtnState(
    val state: State,
    val onClick: () -> Unit,
) {
    sealed class State {

        object Idle : State()

        object Loading : State()

        object Success : State()

        object Failure : State()

        object Empty : State()
    }
}
