package ru.dalvoza.webview_dialog.presentation

import app.component.ComponentHost
import com.arkivanov.decompose.DefaultComponentContext

/**
 * Creates the web view dialog's component for a page, living as long as its host.
 */
internal class WebViewDialogViewModelFactory(
    private val viewModelFactory: WebViewDialogViewModelImpl.Factory,
) {
    fun create(componentHost: ComponentHost, url: String): WebViewDialogComponent =
        viewModelFactory(DefaultComponentContext(componentHost.lifecycle), url)
}
