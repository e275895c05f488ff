/*
 * Builds the web-view dialog's object graph lazily and returns a WebViewDialogInjectorComponent
 * holding two providers. A single cached StoreFactory provider is created first and feeds the data
 * source. The data source goes into the repository, the repository into the presenter, and the
 * presenter into the view-model factory.
 */
package ru.dalvoza.webview_dialog.di

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.di.ApplicationComponent
import bindings.Bindings
import ru.dalvoza.webview_dialog.di.WebViewDialogInjectorComponent
import app.core.CoreComponent
import datasource.WebViewDataSource
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.webview_dialog.domain.WebViewDialogRepository
import ru.dalvoza.webview_dialog.presentation.WebViewDialogPresenter
import ru.dalvoza.webview_dialog.presentation.WebViewDialogViewModelFactory

internal object WebViewDialogInjector {

    /**
     * Kotlin's lazy runs this block at most once, on the first read of component.value, and every
     * later read gets the same injectorComponent.
     */
    val component = lazy {
        val icomponent = ApplicationComponent.ComponentHolder.INSTANCE
        // Accessed only to make sure the core component has been initialized
        CoreComponent.INSTANCE

        val changedFlags = ChangedFlags()
        val injectorComponent = WebViewDialogInjectorComponent()
        // DoubleCheck caches the first result, so the component and the data source share one
        // StoreFactory instance instead of each building its own.
        val bindingsProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            Bindings.create(changedFlags, WebViewDialogInjectorComponent.ContextModule(icomponent))
        )
        injectorComponent.bindingsProvider = bindingsProvider
        val dataSource = WebViewDataSource(bindingsProvider)
        val repositoryFactory = InstanceFactory.create(WebViewDialogRepository(dataSource))
        val providerModule = WebViewDialogInjectorComponent.ProviderModule(icomponent)
        val presenter = WebViewDialogPresenter(repositoryFactory, providerModule)
        // Wrapping the ready-made factory in InstanceFactory makes every get() return this same
        // view-model factory and presenter.
        injectorComponent.viewModelFactoryProvider = InstanceFactory.create(WebViewDialogViewModelFactory(presenter))
        injectorComponent
    }
}
