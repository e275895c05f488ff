package ru.dalvoza.person.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.profile.suggestions.PersonNameType

interface EditPersonStore :
    Store<EditPersonStore.Intent2, EditPersonStore.EditPersonState, EditPersonStore.EditPersonLabel> {

    sealed interface EditPersonState {
        /**
         * previousState is the form being saved, or null while the profile first loads.
         */
        data class Loading(val previousState: Loaded?) : EditPersonState

        /**
         * The error flags mark empty required fields; the patronymic is optional and has none.
         */
        data class Loaded(
            val surname: String,
            val name: String,
            val patronymic: String,
            val phone: String,
            val phoneError: Boolean,
            val surnameError: Boolean,
            val nameError: Boolean,
        ) : EditPersonState

        data class Error(val previousState: Loaded?, val error: Throwable) : EditPersonState
    }

    sealed interface Intent2 {
        /**
         * Ignored unless the current state is Error.
         */
        object Retry : Intent2
        data class ChangeSurname(val value: String) : Intent2
        data class ChangeName(val value: String) : Intent2
        data class ChangePatronymic(val value: String) : Intent2
        data class ChangePhone(val value: String) : Intent2
        object Save : Intent2
    }

    sealed interface EditPersonLabel {
        /**
         * Published once the person is saved; the screen closes.
         */
        object NoSuggestions : EditPersonLabel
        data class Suggestions(val name: String, val type: PersonNameType) : EditPersonLabel
    }
}
