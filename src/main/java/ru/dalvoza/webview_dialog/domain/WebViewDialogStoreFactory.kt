/*
 * Creates the web-view dialog store by delegating to an MVIKotlin StoreFactory and adding this
 * dialog's state logic. The bootstrapper sends Init once, the executor reads the current state and
 * dispatches private messages, and the reducer turns each message into the next state. For
 * example, create("u") starts in Initial("u") and Init moves it to Ready("u"). From
 * Error(Ready("u"), e), Retry returns it to Ready("u").
 */
package ru.dalvoza.webview_dialog.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class WebViewDialogStoreFactory(private val storeFactory: StoreFactory) {
    sealed interface Action {
        object Init : Action
    }

    private sealed interface Message2 {
        class Failure(val error: Throwable) : Message2
        class StateChanged(val newState: WebViewDialogStore.State) : Message2
    }

    /**
     * Each call builds a new store for the given URL; the anonymous object gets every Store member
     * by delegation and adds only the WebViewDialogStore type.
     */
    fun create(url: String): WebViewDialogStore {
        return object : WebViewDialogStore,
            Store<WebViewDialogStore.Intent, WebViewDialogStore.State, WebViewDialogStore.Label> by this.storeFactory.create(
                name = "WebViewDialogStore",
                initialState = WebViewDialogStore.State.Initial(url),
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::Executor2,
                reducer = WebViewDialogStoreFactory.Reducer
            ) {}
    }

    interface StoreFactoryProvider {
        val storeFactory2: WebViewDialogStoreFactory
    }

    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<WebViewDialogStore.State, Message2> {
        /**
         * StateChanged replaces the state outright, while Failure nests the current state, which
         * may itself be an Error, inside the new Error.
         */
        override fun WebViewDialogStore.State.reduce(msg: Message2): WebViewDialogStore.State =
            when (msg) {
                is Message2.StateChanged -> msg.newState
                is Message2.Failure -> WebViewDialogStore.State.Error(previousState = this, error = msg.error)
            }
    }

    /**
     * Declared inner, so each executor is tied to this factory instance, and ::Executor2 is bound
     * to it as the executor factory passed to create.
     */
    private inner class Executor2 :
        CoroutineExecutor<WebViewDialogStore.Intent, Action, WebViewDialogStore.State, Message2, WebViewDialogStore.Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Only Initial moves on, to Ready with the same URL; Init arriving in Ready or Error
            // leaves the state unchanged.
            when (val state = state()) {
                is WebViewDialogStore.State.Error -> {
                }
                is WebViewDialogStore.State.Initial -> dispatch(Message2.StateChanged(WebViewDialogStore.State.Ready(state.url)))
                is WebViewDialogStore.State.Ready -> {}
            }
        }

        override fun executeIntent(intent: WebViewDialogStore.Intent) {
            super.executeIntent(intent)
            when (intent) {
                WebViewDialogStore.Intent.Retry -> {
                    // Retry acts only in Error, dispatching previousState back as the state; in
                    // Initial or Ready it is ignored.
                    when (val state = state()) {
                        is WebViewDialogStore.State.Error -> dispatch(Message2.StateChanged(state.previousState))
                        is WebViewDialogStore.State.Initial -> {}
                        is WebViewDialogStore.State.Ready -> {}
                    }
                }
            }
        }
    }
}
