/*
 * The states the create-important-date screen renders, each carrying the data and click callbacks
 * it needs.
 */
package ru.dalvoza.syrinix.create.presentation

import ru.pridano.design.compose.designsystem.TextInputState
import syrinix.ImportantDateType

/**
 * What the create-important-date screen shows for each store state.
 */
sealed interface ScreenState {
    object Initial : ScreenState

    /**
     * Holds the failure together with the retry action the error view calls.
     */
    data class Error(
        val throwable: Throwable,
        val onRetryClick: () -> Unit,
    ) : ScreenState

    /**
     * The callbacks are data class properties, so equality also compares the lambdas; a new lambda
     * makes an otherwise equal state unequal.
     */
    data class Ready(
        val type: ImportantDateType,
        val eventName: TextInputState,
        val date: TextInputState,
        val onCreateClick: () -> Unit,
        val onDateClick: () -> Unit,
        val errorEvent: String,
        val isDateDialog: Boolean,
        val errorDate: String,
    ) : ScreenState
}
