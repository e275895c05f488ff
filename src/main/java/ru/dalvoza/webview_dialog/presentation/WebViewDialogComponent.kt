/*
 * Contract the dialog UI reads: one-shot exit events, observable screen state, and the last
 * reported vertical scroll offset.
 */
package ru.dalvoza.webview_dialog.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface WebViewDialogComponent {
    sealed interface Output {
        data object Exit : Output
    }

    val output: Flow<Output>

    val currentScrollY: Int
    val screenStates: Value<ScreenState>
}
