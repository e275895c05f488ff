/*
 * Defines the edit-phone MVI store contract: Ready holds the phone-or-name text and contact list,
 * and intents edit the text, supply contacts or retry.
 */
package ru.dalvoza.phone.domain

import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.designsystem.BaseContactState

interface EditPhoneStore : Store<EditPhoneStore.Intent, EditPhoneStore.State, EditPhoneStore.Label> {

    sealed interface State {
        /**
         * Loading and Error can carry the last Ready state, if there was one, alongside the
         * pending load or the failure.
         */
        data class Loading(val previousState: Ready? = null) : State
        data class Ready(val phoneOrName: String, val contacts: ImmutableList<BaseContactState>) : State
        data class Error(val previousState: Ready?, val error: Throwable) : State

    }

    sealed interface Intent {
        data class ChangePhoneOrName(val phoneOrName: String) : Intent
        data class ContactsLoaded(val contacts: ImmutableList<BaseContactState>) : Intent
        object Retry : Intent
    }

    sealed interface Label
}
