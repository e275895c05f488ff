/*
 * Handles Retry in the error state. It restores the state saved before the error and forwards
 * NextStep so that the failed step runs again.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.UserDocumentsStore.Intent2
import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.UserDocumentsStoreFactory.Action
import ru.dalvoza.domain.UserDocumentsStoreFactory.ExecutorImpl
import ru.dalvoza.domain.UserDocumentsStoreFactory.Message2

internal suspend fun retryIntent(
    intent: Intent2,
    state: State,
    executor: ExecutorImpl,
) {
    // Any other intent, or a Retry received outside State.Error, is silently ignored.
    if (intent !is Intent2.Retry) return

    val currentState = state as? State.Error ?: return

    val newState = currentState.previousState

    val message = Message2.StateUpdated(newState = newState)

    executor.dispatch(message)

    val action = Action.NextStep

    executor.forward(action)
}
