/*
 * Keeps the providers of the web view dialog's graph, plus two providers that read from the
 * application component. ContextModule and ProviderModule keep no copy: each get asks the
 * component again.
 */
package ru.dalvoza.webview_dialog.di

import android.content.Context
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.webview_dialog.presentation.WebViewDialogViewModelFactory

/**
 * The web view dialog's graph, filled in by WebViewDialogInjector.
 */
internal class WebViewDialogInjectorComponent {
    lateinit var bindingsProvider: Provider<StoreFactory>
    lateinit var viewModelFactoryProvider: Provider<WebViewDialogViewModelFactory>

    /**
     * Asks the provider anew on every call. Reading viewModelFactoryProvider before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    fun webViewDialogComponentFactory(): WebViewDialogViewModelFactory = viewModelFactoryProvider.get()

    /**
     * The application context.
     */
    class ContextModule(private val component: ApplicationComponent) : Provider<Context> {
        override fun get(): Context = component.context
    }

    /**
     * The application's shared dispatchers.
     */
    class ProviderModule(private val component: ApplicationComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }
}
