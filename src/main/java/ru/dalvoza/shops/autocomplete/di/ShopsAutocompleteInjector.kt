package ru.dalvoza.shops.autocomplete.di

import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteFactoryHolder
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelFactory
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteDependencies
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteStoreFactory
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteViewModelFactoryImpl

internal object ShopsAutocompleteInjector {

    /**
     * Built on the first read, so AppComponent.INSTANCE must be set by then.
     */
    val component: ShopsAutocompleteComponent by lazy {
        ShopsAutocompleteComponent(AppComponent.INSTANCE)
    }
}

/**
 * The shop finder's graph, wired by hand: every view model gets a store factory made then, over a
 * fresh mvikotlin store factory and the app's shop data source.
 */
internal class ShopsAutocompleteComponent(appComponent: AppComponent) {

    private val dependencies = ShopsAutocompleteDependencies(
        Provider<StoreFactory> { DefaultStoreFactory() },
        Provider<ShopsDataSource> { appComponent.shopsRepository() },
    )

    private val viewModelFactory = ShopsAutocompleteViewModelFactory(
        ShopsAutocompleteFactoryHolder(
            Provider<ShopsAutocompleteStoreFactory.ExecutorFactory> {
                ShopsAutocompleteViewModelFactoryImpl(dependencies)
            }
        )
    )

    fun viewModelFactory(): ShopsAutocompleteViewModelImpl.Factory = viewModelFactory
}
