/*
 * Declares the contract of the profile store. The state goes from initial to a ready person with
 * name suggestions, or to an error holding the previous state. Intents change the name.
 */
package ru.dalvoza.domain

import ru.dalvoza.PersonResult
import suggestion.PersonSuggestion

interface ProfileStore : com.arkivanov.mvikotlin.core.store.Store<ProfileStore.ProfileIntent, ProfileStore.ProfileState, ProfileStore.ProfileLabel> {
    sealed interface ProfileIntent {
        data class ChangeName(val person: PersonResult) : ProfileIntent
        object ProfileIntentNoop : ProfileIntent
    }

    sealed interface ProfileState {
        object ProfileInitial : ProfileState
        data class ProfileReady(
            val person: PersonResult,
            val nameSuggestions: kotlinx.collections.immutable.PersistentList<PersonSuggestion>
        ) : ProfileState
        /**
         * error is a body property fixed to null, so equals, copy and toString ignore it and every
         * ProfileError carries no cause.
         */
        data class ProfileError(val previousState: ProfileState) : ProfileState {
            val error: Throwable? = null
        }
    }
    sealed interface ProfileLabel {
        object ProfileLabelNoop : ProfileLabel
    }
}
