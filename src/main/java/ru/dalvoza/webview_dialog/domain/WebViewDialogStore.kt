/*
 * Declares the dialog store's contract: one Retry intent, one Exit label, and a state that starts
 * Initial, becomes Ready or records a failure.
 */
package ru.dalvoza.webview_dialog.domain

import com.arkivanov.mvikotlin.core.store.Store

interface WebViewDialogStore : Store<WebViewDialogStore.Intent, WebViewDialogStore.State, WebViewDialogStore.Label> {
    sealed interface Intent {
        data object Retry : Intent
    }

    sealed interface Label {
        data object Exit : Label
    }

    sealed interface State {
        data class Initial(val url: String) : State
        data class Ready(val url: String) : State
        /**
         * Keeps the state that was current when the failure arrived, so Retry can go back to it.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }
}
