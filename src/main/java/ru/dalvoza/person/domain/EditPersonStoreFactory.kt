package ru.dalvoza.person.domain

import app.checkout.CheckDataSource
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.person.domain.EditPersonStore.EditPersonLabel
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStore.Intent2
import ru.dalvoza.person.presentation.PersonType

/**
 * Builds the person editor's store; mode tells a new person (ONE) from the user's own data (USER).
 */
class EditPersonStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val userDataSource: UserDataSource,
    internal val checkDataSource: CheckDataSource,
    internal val mode: PersonType,
) {

    interface Factory {
        fun create(type: PersonType): EditPersonStoreFactory
    }

    /**
     * Each call builds a new store.
     */
    fun create(): EditPersonStore = EditPersonStoreFeature(this)

    internal sealed interface Action {
        object Init : Action
        object Reload : Action
    }

    internal sealed interface Message {
        data class StateChanged(val state: EditPersonState) : Message
    }

    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<EditPersonState, Message> {
        override fun EditPersonState.reduce(msg: Message): EditPersonState = when (msg) {
            is Message.StateChanged -> msg.state
        }
    }

    internal inner class ExecutorImpl :
        CoroutineExecutor<Intent2, Action, EditPersonState, Message, EditPersonLabel>() {

        /**
         * Init and Reload both load the profile into the form.
         */
        override fun executeAction(action: Action) {
            scope.launch { loadPerson(this@EditPersonStoreFactory) }
        }

        /**
         * The state is read before launch, so the handler works on the state the intent met.
         */
        override fun executeIntent(intent: Intent2) {
            val state = state()
            scope.launch { handleIntent(this@EditPersonStoreFactory, intent, state) }
        }

        internal fun dispatchMessage(message: Message) = dispatch(message)

        internal fun forwardAction(action: Action) = forward(action)

        internal fun publishLabel(label: EditPersonLabel) = publish(label)
    }
}

private suspend fun EditPersonStoreFactory.ExecutorImpl.loadPerson(factory: EditPersonStoreFactory) =
    executeAction(factory)

private suspend fun EditPersonStoreFactory.ExecutorImpl.handleIntent(
    factory: EditPersonStoreFactory,
    intent: Intent2,
    state: EditPersonState,
) = executeIntent(factory, intent, state)

/**
 * The action and intent handlers outside the executor dispatch, forward and publish through these.
 */
internal fun EditPersonStoreFactory.ExecutorImpl.dispatch(message: EditPersonStoreFactory.Message) =
    dispatchMessage(message)

internal fun EditPersonStoreFactory.ExecutorImpl.forward(action: EditPersonStoreFactory.Action) =
    forwardAction(action)

internal fun EditPersonStoreFactory.ExecutorImpl.publish(label: EditPersonLabel) =
    publishLabel(label)
