package ru.dalvoza.phone.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.designsystem.BaseContactState
import ru.pridano.design.compose.designsystem.TextInputState

/**
 * What the phone editor screen shows.
 */
sealed interface EditPhoneState {

    object LoadingState2 : EditPhoneState

    data class ErrorState(val error: Throwable, val onRetryClick: () -> Unit) : EditPhoneState

    /**
     * searchState holds the typed phone or name; contacts are those matching it.
     */
    data class ReadyState(
        val searchState: TextInputState,
        val contacts: ImmutableList<BaseContactState>,
        val onContactClick: (BaseContactState) -> Unit,
    ) : EditPhoneState
}
