/*
 * Declares a store whose states gain data step by step: nothing, then a user, then documents too,
 * then a restriction link in Ready; Retry is its only intent and Exit its only label.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.domain.profile.Document2
import ru.dalvoza.domain.profile.User

interface UserDocumentsStore : MviFeature<UserDocumentsStore.Intent2, UserDocumentsStore.State, UserDocumentsStore.Label> {

    sealed interface State {
        data object UserLoaded : State
        data class DocumentsLoaded(val user: User) : State
        data class RestrictionLinkLoaded(val user: User, val documents: List<Document2>) : State
        data class Ready(
            val restrictionLink: String,
            val user: User,
            val documents: List<Document2>,
        ) : State

        /**
         * Keeps the state in which the failure occurred, together with the error.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Intent2 {
        data object Retry : Intent2
    }

    sealed interface Label {
        data object Exit : Label
    }
}
