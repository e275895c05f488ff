package ru.dalvoza.presentation

import ru.dalvoza.PersonResult

/**
 * What the name suggestions screen reports to its host.
 */
sealed interface NameSuggestionsAction {
    sealed interface NameSuggestionsOutput : NameSuggestionsAction {
        /** The screen was closed without a choice. */
        object Dismissed : NameSuggestionsOutput

        /** A name was saved or picked from the suggestions. */
        data class PersonSelected(val result: PersonResult) : NameSuggestionsOutput
    }
}
