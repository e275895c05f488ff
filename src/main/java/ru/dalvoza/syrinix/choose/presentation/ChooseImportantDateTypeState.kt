/*
 * Describes the date type chooser screen as loading, a failure carrying its cause and a retry
 * callback, or a ready list of rows to show.
 */
package ru.dalvoza.syrinix.choose.presentation

import ru.dalvoza.syrinix.main.presentation.DateTypeViewModel

public sealed interface ChooseImportantDateTypeState {

    public object Loading : ChooseImportantDateTypeState

    public data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ChooseImportantDateTypeState

    public data class Ready(
        val sampleDates: List<DateTypeViewModel>
    ) : ChooseImportantDateTypeState
}
