/*
 * Three screen states for the dialog: idle, a page ready to load, or an error offering retry.
 */
package ru.dalvoza.webview_dialog.presentation

import android.webkit.WebViewClient

sealed interface ScreenState {

    object Idle : ScreenState

    data class Ready(
        val urlToLoad: String,
        val wvClient: WebViewClient,
        val setCurrentScrollY: (Int) -> kotlin.Unit,
    ) : ScreenState

    data class Error(val error: Any, val onRetryClick: () -> kotlin.Unit) : ScreenState
}
