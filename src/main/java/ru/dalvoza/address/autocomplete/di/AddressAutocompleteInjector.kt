/*
 * Lazily assembles one AddressComponent by hand, chaining providers so each layer feeds the next.
 * A cached StoreFactory provider feeds the store factory creator, which is wrapped as a provider
 * for the view-model factory. That factory is in turn wrapped and stored on the component. Both
 * provider fields of the component are set here before it is returned.
 */
package ru.dalvoza.address.autocomplete.di

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import address.AddressComponent
import app.di4.AppComponent
import app.di4.AppComponent as DataComponent
import store.ProvideStoreFactoryFactory as ProviderFactory
import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies as AddressAutocompleteStoreFactoryCreator
import ru.dalvoza.address.autocomplete.domain.AutocompleteDependenciesFactory as StoreFactoryProviderImpl
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelDependencies as AddressAutocompleteViewModelFactory
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelFactory as AddressAutocompleteViewModelFactoryProvider
import ru.dalvoza.data.common.ChangedFlags

object AddressAutocompleteInjector {

    // Builds the component and wires its providers by hand.
    val component: AddressComponent by lazy {
        val appComponent = AppComponent.INSTANCE
        // DataComponent is an import alias of AppComponent, so this is the same instance as
        // appComponent.
        val dataComponent = DataComponent.INSTANCE
        val changedFlags = ChangedFlags()
        val addressComponent = AddressComponent()
        // DoubleCheck caches the first StoreFactory it builds, so every consumer of this provider
        // shares one factory.
        val storeFactoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            ProviderFactory.create(
                changedFlags,
                AddressComponent.StoreFactoryDependencyProvider(appComponent),
            )
        )
        addressComponent.storeFactoryProvider = storeFactoryProvider
        val storeFactoryCreator = AddressAutocompleteStoreFactoryCreator(
            storeFactoryProvider,
            AddressComponent.AddressesDataSourceProvider(dataComponent),
        )
        val storeFactoryProviderFactory = InstanceFactory.create(StoreFactoryProviderImpl(storeFactoryCreator))
        val viewModelFactory = AddressAutocompleteViewModelFactory(
            storeFactoryProviderFactory,
            AddressComponent.PresentationDependencyProvider(appComponent),
        )
        addressComponent.viewModelFactoryProvider =
            InstanceFactory.create(AddressAutocompleteViewModelFactoryProvider(viewModelFactory))
        addressComponent
    }

}
