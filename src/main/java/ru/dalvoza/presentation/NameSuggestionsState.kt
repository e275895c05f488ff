/*
 * Each of the three states carries what the screen needs to render it, and the error and content
 * states also carry the callbacks it invokes for retry, save and selection.
 */
package ru.dalvoza.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.PersonResult
import ru.pridano.design.compose.designsystem.TextInputState
import text.Badge

/**
 * What the name suggestions screen shows.
 */
sealed interface NameSuggestionsState {
    object Loading : NameSuggestionsState

    /**
     * The error may be null.
     */
    data class Error(
        val error: Throwable?,
        val onRetry: () -> Unit,
    ) : NameSuggestionsState

    /**
     * Its equality also compares the lambdas, so states built with new callback instances are
     * never equal.
     */
    data class ContentState(
        val title: Badge,
        val nameEditField: TextInputState,
        val nameSuggestions: ImmutableList<PersonResult>,
        val onSave: () -> Unit,
        val onItemSelected: (PersonResult) -> Unit,
    ) : NameSuggestionsState
}
