/*
 * Fetches the current user from the profile data source. On success it sets State.DocumentsLoaded
 * with that user and forwards NextStep to continue the chain. On failure it dispatches
 * ErrorMessage and forwards nothing.
 */
package ru.dalvoza.domain

import app.functional.Either
import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.UserDocumentsStoreFactory.Action
import ru.dalvoza.domain.UserDocumentsStoreFactory.ExecutorImpl
import ru.dalvoza.domain.UserDocumentsStoreFactory.Message2

internal suspend fun loadCurrentUser(
    factory: UserDocumentsStoreFactory,
    executor: ExecutorImpl,
) {
    val result = factory.profileDataSource.fetchCurrentUser()

    when (result) {
        is Either.Right -> {
            val user = result.value

            val message = Message2.StateUpdated(
                newState = State.DocumentsLoaded(user = user),
            )

            // The new state is dispatched before NextStep is forwarded, so the step that follows
            // sees DocumentsLoaded.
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
