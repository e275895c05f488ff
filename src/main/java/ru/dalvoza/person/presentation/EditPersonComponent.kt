/*
 * Defines the contract for an edit-person screen: four text setters send user edits in,
 * screenStates carries rendered state out, and labels carries one-shot suggestion events.
 */
package ru.dalvoza.person.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.profile.suggestions.PersonNameType

interface EditPersonComponent {
    fun changeSurname(text: String)
    fun changeName(text: String)
    fun changePatronymic(text: String)
    fun changePhone(text: String)

    val screenStates: Value<StateWithToolbarState<ScreenState>>

    /**
     * One-shot events for the view, separate from screenStates; Intent2 here names outgoing events,
     * not user input.
     */
    val labels: Flow<Intent2>

    /**
     * Suggestions pairs the typed text with the kind of name field it came from; NoSuggestions has
     * no payload, so a single shared instance is used.
     */
    sealed interface Intent2 {
        data class Suggestions(
            val text: String,
            val personNameType: PersonNameType,
        ) : Intent2

        data class PhoneSuggestions(
            val phone: String,
        ) : Intent2

        object NoSuggestions : Intent2
    }
}
