package address

import address.di.AddressDependencies
import addresses.AddressesDataSource
import app.component.ComponentHost
import app.di4.AppComponent
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelImpl

/**
 * The address search's component (the pickup point map's address search): AddressAutocompleteInjector sets its
 * providers; createAddressAutocompleteViewModel makes the screen's view model.
 */
class AddressComponent {

    lateinit var storeFactoryProvider: dagger.internal.Provider<*>
    lateinit var viewModelFactoryProvider: dagger.internal.Provider<out AddressAutocompleteViewModelImpl.Factory>

    fun createAddressAutocompleteViewModel(componentContext: ComponentHost): AddressAutocompleteViewModelImpl =
        viewModelFactoryProvider.get().create(componentContext)

    /** What the store factory provider depends on: the app component. */
    class StoreFactoryDependencyProvider(private val component: AppComponent) : dagger.internal.Provider<AppComponent> {
        override fun get(): AppComponent = component
    }

    /** The backend's address suggestions and their check. */
    class AddressesDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<AddressesDataSource> {
        override fun get(): AddressesDataSource = component.addressesDataSource()
    }

    class PresentationDependencyProvider(component: AppComponent) : AddressDependencies.RxSchedulersProvider(component)
}
