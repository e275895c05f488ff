/*
 * Loads the user's documents and advances from DocumentsLoaded to RestrictionLinkLoaded, keeping
 * the user and storing the loaded list as documents, then forwards NextStep. A Left result
 * dispatches ErrorMessage instead, and the chain stops there.
 */
package ru.dalvoza.domain

import app.functional.Either
import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.UserDocumentsStoreFactory.Action
import ru.dalvoza.domain.UserDocumentsStoreFactory.ExecutorImpl
import ru.dalvoza.domain.UserDocumentsStoreFactory.Message2

internal suspend fun loadEmployees(
    factory: UserDocumentsStoreFactory,
    executor: ExecutorImpl,
    state: State,
) {
    val result = factory.profileDataSource.getUserDocuments()

    when (result) {
        is Either.Right -> {
            val employeeRestrictionLinks = result.value

            // The cast requires the state to be DocumentsLoaded, as set by loadCurrentUser; in any
            // other state it throws ClassCastException.
            val newState = State.RestrictionLinkLoaded(
                user = (state as State.DocumentsLoaded).user,
                documents = employeeRestrictionLinks,
            )

            val message = Message2.StateUpdated(newState = newState)

            executor.dispatch(message)

            val action = Action.NextStep

            executor.forward(action)
        }

        is Either.Left -> {
            val error = result.value

            val message = Message2.ErrorMessage(error = error)

            executor.dispatch(message)
        }
    }
}
