/*
 * Runs the authorization step of the user documents store. On failure it dispatches an
 * ErrorMessage and stops. On success it takes the price restriction web view link from the
 * returned settings, moves from RestrictionLinkLoaded to Ready while keeping the user and
 * documents, and forwards NextStep.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.UserDocumentsStoreFactory.Action
import ru.dalvoza.domain.UserDocumentsStoreFactory.ExecutorImpl
import ru.dalvoza.domain.UserDocumentsStoreFactory.Message2
import ru.dalvoza.domain.auth.AuthSettingsWrapper

internal suspend fun authorize(
    factory: UserDocumentsStoreFactory,
    executor: ExecutorImpl,
    state: State,
) {
    when (val result = factory.requestSettings.authorizeCustomer()) {
        is Result2.Failure -> {
            val error = result.error

            val message = Message2.ErrorMessage(error = error)

            executor.dispatch(message)
        }

        is Result2.Success -> {
            val authSettings = result.value

            val commonSettings = authSettings.settings

            val restrictionLink = commonSettings.priceRestriction.webViewLink

            // The cast assumes this step is only reached in RestrictionLinkLoaded, which
            // loadEmployees sets; in any other state it throws ClassCastException.
            val currentState = state as State.RestrictionLinkLoaded

            val newState = State.Ready(
                restrictionLink = restrictionLink,
                user = currentState.user,
                documents = currentState.documents,
            )

            val message = Message2.StateUpdated(newState = newState)

            executor.dispatch(message)

            val action = Action.NextStep

            executor.forward(action)
        }
    }
}
