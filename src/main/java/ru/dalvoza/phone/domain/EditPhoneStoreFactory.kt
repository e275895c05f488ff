/*
 * Builds the EditPhoneStore from an injected MVIKotlin StoreFactory and a phone string given at
 * creation through the assisted factory. On start, the bootstrapper sends Init, which moves the
 * store from Loading to Ready with that phone and an empty contact list. Intents then either edit
 * the Ready state or, for Retry from Error, return to Loading and forward LoadContacts. Each
 * change is a message that the reducer applies, either replacing the state or wrapping a failure
 * into Error.
 */
package ru.dalvoza.phone.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.collections.immutable.persistentListOf

internal class EditPhoneStoreFactory @AssistedInject constructor(
    private val storeFactory: StoreFactory,
    @Assisted private val phone: String,
) {
    @AssistedFactory
    internal interface Factory {
        fun create(phone: String): EditPhoneStoreFactory
    }

    /**
     * Each call creates a new store that delegates all Store members to the instance storeFactory
     * builds.
     */
    fun create(): EditPhoneStore =
        object : EditPhoneStore,
            Store<EditPhoneStore.Intent, EditPhoneStore.State, EditPhoneStore.Label> by storeFactory.create(
                name = "EditPhoneStore",
                initialState = EditPhoneStore.State.Loading(),
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::EditPhoneExecutor,
                reducer = Reducer,
            ) {}

    private sealed interface Msg {
        class StateChanged(val newState: EditPhoneStore.State) : Msg
        class Failed(val error: Throwable) : Msg
    }

    private sealed interface Action {
        object Init : Action

        object LoadContacts : Action
    }

    /**
     * It is declared inner so that Init can read the assisted phone of the enclosing factory.
     */
    private inner class EditPhoneExecutor : CoroutineExecutor<EditPhoneStore.Intent, Action, EditPhoneStore.State, Msg, EditPhoneStore.Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                Action.Init -> {
                    dispatch(Msg.StateChanged(EditPhoneStore.State.Ready(phoneOrName = phone, contacts = persistentListOf())))
                }
                Action.LoadContacts -> {

                }
            }
        }

        override fun executeIntent(intent: EditPhoneStore.Intent) {
            super.executeIntent(intent)
            // The state is read once before branching, and each branch acts only on its matching
            // state type, so intents arriving in other states are dropped.
            val state = state()

            when (intent) {
                EditPhoneStore.Intent.Retry -> {
                    if (state is EditPhoneStore.State.Error) {
                        dispatch(Msg.StateChanged(EditPhoneStore.State.Loading()))
                        // forward re-enters executeAction with LoadContacts after the state has
                        // already become Loading.
                        forward(Action.LoadContacts)
                    }
                }
                is EditPhoneStore.Intent.ChangePhoneOrName -> {
                    if (state is EditPhoneStore.State.Ready) {
                        dispatch(Msg.StateChanged(state.copy(phoneOrName = intent.phoneOrName)))
                    }
                }
                is EditPhoneStore.Intent.ContactsLoaded -> {
                    if (state is EditPhoneStore.State.Ready) {
                        dispatch(Msg.StateChanged(state.copy(contacts = intent.contacts)))
                    }
                }
            }
        }
    }

    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<EditPhoneStore.State, Msg> {
        /**
         * Failed keeps the current state only if it was Ready, so from Loading or Error
         * previousState becomes null.
         */
        override fun EditPhoneStore.State.reduce(msg: Msg): EditPhoneStore.State =
            when (msg) {
                is Msg.Failed -> EditPhoneStore.State.Error(
                    previousState = this as? EditPhoneStore.State.Ready,
                    error = msg.error,
                )
                is Msg.StateChanged -> msg.newState
            }
    }
}
