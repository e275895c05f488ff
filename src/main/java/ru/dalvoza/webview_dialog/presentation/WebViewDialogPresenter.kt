package ru.dalvoza.webview_dialog.presentation

import com.arkivanov.decompose.DefaultComponentContext
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.webview_dialog.domain.WebViewDialogRepository

/**
 * Creates the web view dialog's view model for a page, from the providers it was given.
 */
internal class WebViewDialogPresenter(
    private val repository: Provider<WebViewDialogRepository>,
    private val dispatchers: Provider<SharedInstanceHolder>,
) : WebViewDialogViewModelImpl.Factory {
    override fun invoke(componentContext: DefaultComponentContext, url: String): WebViewDialogViewModelImpl =
        WebViewDialogViewModelImpl(repository.get(), dispatchers.get(), componentContext, url)
}
