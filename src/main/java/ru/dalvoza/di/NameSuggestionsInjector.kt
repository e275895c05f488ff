/*
 * Builds one WidgetComponent on the first read of component.value, filling in its user-data
 * source, a memoized store factory and the presentation factory. Each step uses fields set before
 * it, so the order of assignments inside apply matters.
 */
package ru.dalvoza.di

import store.ProvideStoreFactoryFactory as ApiServiceFactory
import app.core.CoreComponent
import app.di.ApplicationComponent
import com.google.android.play.core.assetpacks.NameSuggestionsStoreProviders
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.NameSuggestionsStoreFactoryProvider
import ru.dalvoza.presentation.NameLabelProvider
import ru.dalvoza.presentation.NameSuggestionsDeps
import ru.dalvoza.presentation.NameSuggestionsFactory

object NameSuggestionsInjector {
    val component = lazy {
        val appComponent = ApplicationComponent.INSTANCE
        val coreComponent = CoreComponent.INSTANCE
        // A fresh ChangedFlags is made for each initialization and is handed only to the
        // store-factory creation below.
        val common = ChangedFlags()
        WidgetComponent().apply {
            // Assigned before the store because NameSuggestionsStoreProviders receives both providers.
            userDataSourceSource = WidgetComponent.UserDataSourceProvider(coreComponent)
            // DoubleCheck memoizes the provider, so every get() returns the same StoreFactory
            // instance.
            stateProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
                ApiServiceFactory.create(common, WidgetComponent.ContextProvider(appComponent))
            )
            val store = NameSuggestionsStoreProviders(userDataSourceSource, stateProvider)
            val factoryProvider = NameSuggestionsStoreFactoryProvider(store)
            // The label provider lambda builds a new NameLabelProvider on each get(), unlike the
            // memoized store factory.
            val deps = NameSuggestionsDeps(
                dagger.internal.InstanceFactory.create(factoryProvider),
                javax.inject.Provider { NameLabelProvider(appComponent.context) },
            )
            presentationSource = dagger.internal.InstanceFactory.create(NameSuggestionsFactory(deps))
        }
    }
}
