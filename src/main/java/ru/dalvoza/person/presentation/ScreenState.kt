/*
 * Describes what the edit-person screen renders. Idle carries nothing. Ready holds the field
 * states, error flags and click handlers, and Error holds the failure with a retry callback.
 */
package ru.dalvoza.person.presentation

import ru.pridano.design.compose.designsystem.TextInputState

sealed interface ScreenState {

    object Idle : ScreenState

    /**
     * Lambda fields compare by reference, so two Ready values are unequal unless they reuse the
     * same lambda instances.
     */
    data class Ready(
        val nameTextFieldState: TextInputState,
        val surnameTextFieldState: TextInputState,
        val patronymicTextFieldState: TextInputState,
        val phoneTextFieldState: TextInputState,
        val phoneError: Boolean,
        val nameError: Boolean,
        val surnameError: Boolean,
        val phoneIsEnabled: Boolean,
        val onSurnameClick: () -> Unit,
        val onNameClick: () -> Unit,
        val onPatronymicClick: () -> Unit,
        val onPhoneClick: () -> Unit,
        val saveClick: () -> Unit,
    ) : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ScreenState
}
