/*
 * Builds the object graph behind the address choosing screens for one strategy in its constructor,
 * then hands parts of it out through the AddressChooseComponent getters. Values from the two
 * parent components arrive through small Provider adapters that re-read them on every get. Shared
 * objects are wrapped in DoubleCheck, so the search and map sides work with one mediator and one
 * address holder. The initial address factory is chosen from the strategy the first time it is
 * requested. The getters only read providers, except getAddressChoosePresenter, which constructs a
 * new presenter on each call.
 */
package app.address.choose

import ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactoryProvider
import android.content.Context
import orders.ErrorResolver
import app.di4.AppComponent
import app.di.ApplicationComponent
import addresses.AddressesDataSource
import factories.AddressChooseSearchUseCaseFactory
import factories.UserRegionInitialAddressFactoryProvider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.auth.AddressHolderFactory
import ru.dalvoza.data.cart.UserLocationInitialAddressFactoryProvider
import ru.dalvoza.data.network.MapOptionsProviderFactory
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediatorProvider
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.address.choose.addressfactory.InitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.ValueFullFactoryImpl
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthRegionsRepositoryFactory
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.SearchAddressesFactory
import ru.dalvoza.domain.permissions.PermissionCheckerFactory
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.domain.permissions.PermissionsStoreFactory
import ru.dalvoza.domain.permissions.PermissionsSourceFactory
import ru.dalvoza.geocoder.domain.GeocoderSearchFactory
import ru.dalvoza.geocoder.domain.ReverseGeocodeFactory
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.domain.GetCurrentAddressFactory
import ru.dalvoza.location.domain.GetCurrentLocationFactory
import ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory
import ru.dalvoza.location.domain.LocationPermissionCheckerFactory
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.pickup_point.about.domain.AddressChooseSearchPresenterFactory
import ru.dalvoza.presentation.choose.AddressChoosePresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapInteractorFactory
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenterFactory
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStoreFactory
import suggestion.AddressChooseSearchUseCase
import settings.LocationSettingsCheckerFactory

// Wires the dependencies of the address choosing screens; fields are built in dependency order.
class AddressChooseComponentImpl(
    @JvmField val coreComponent: ApplicationComponent,
    dependencies: AppComponent,
    @JvmField val strategy: AddressChooseStrategy
) : AddressChooseComponent {

    /**
     * DoubleCheck calls the wrapped provider on the first get and returns that same object
     * afterwards, so the search store, the map interactor and every AddressChoosePresenter share
     * one mediator for the lifetime of this component.
     */
    @JvmField
    val mediator: dagger.internal.Provider<AddressChooseEventsMediator> =
        dagger.internal.DoubleCheck.provider<AddressChooseEventsMediator>(AddressChooseEventsMediatorProvider.Holder.instance)

    /**
     * Not cached: each get asks AppComponent again. It feeds both the geocoder search below and
     * SearchAddressesFactory.
     */
    @JvmField
    val addressesDataSource: AddressesDataSourceProvider = AddressesDataSourceProvider(dependencies)

    /**
     * Cached, so the search store always receives one use case instance built over the geocoder
     * search.
     */
    @JvmField
    val searchUseCase: dagger.internal.Provider<AddressChooseSearchUseCase> = dagger.internal.DoubleCheck.provider<AddressChooseSearchUseCase>(
        AddressChooseSearchUseCaseFactory(GeocoderSearchFactory(addressesDataSource), 1)
    )

    /**
     * Shared by the search store, the map options provider and the map interactor;
     * getAddressChoosePresenter reads the same scheduler value directly instead.
     */
    @JvmField
    val rxSchedulers: RxSchedulersProvider = RxSchedulersProvider(coreComponent)

    /**
     * Used twice: by the value-full initial address factory and by the search store.
     */
    @JvmField
    val searchAddressesFactory: SearchAddressesFactory = SearchAddressesFactory(addressesDataSource)

    /**
     * Wraps the constructor's strategy so InitialAddressFactoryProvider can read it through a
     * Provider; every get returns this same object.
     */
    @JvmField
    val strategyInstance = dagger.internal.InstanceFactory.create(strategy)

    /**
     * Built eagerly here, not on demand. InitialAddressFactoryProvider fetches it on each of its
     * gets but uses it only when the strategy already carries an address.
     */
    @JvmField
    val valueFullFactory = dagger.internal.InstanceFactory.create<ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactory.Factory>(
        ValueFullFactoryImpl(ValueFullInitialAddressFactoryProvider(searchAddressesFactory))
    )

    @JvmField
    val locationProvider: LocationProviderProvider = LocationProviderProvider(dependencies)

    @JvmField
    val context: ContextProvider = ContextProvider(coreComponent)

    /**
     * Combines the device location source with the application context; reused by the
     * user-location initial address and by getCurrentAddress.
     */
    @JvmField
    val getCurrentLocation: GetCurrentLocationFactory = GetCurrentLocationFactory(locationProvider, context)

    /**
     * One reverse geocoder feeds four consumers: the user-location and user-region initial
     * addresses, getCurrentAddress and the map interactor.
     */
    @JvmField
    val reverseGeocode: ReverseGeocodeFactory = ReverseGeocodeFactory(CommonDataSourceProvider(dependencies))

    /**
     * Only reached when the strategy has no address and is a Delivery one.
     */
    @JvmField
    val userLocationInitialAddressProvider: UserLocationInitialAddressFactoryProvider =
        UserLocationInitialAddressFactoryProvider(getCurrentLocation, reverseGeocode, 1)

    /**
     * Shared by the user-region initial address factory and the search store.
     */
    @JvmField
    val authRegionsRepository: AuthRegionsRepositoryFactory =
        AuthRegionsRepositoryFactory.create(AuthDataSourceProvider(dependencies))

    /**
     * Cached, so the strategy is examined only once. For example, a strategy whose address() is
     * non-null gets the value-full factory built from that address, a Map strategy with no address
     * gets the user-location factory, and a Search strategy with no address gets the user-region
     * factory.
     */
    @JvmField
    val initialAddressFactory: dagger.internal.Provider<InitialAddressFactory> = dagger.internal.DoubleCheck.provider<InitialAddressFactory>(
        InitialAddressFactoryProvider(
            strategyInstance,
            valueFullFactory,
            userLocationInitialAddressProvider,
            UserRegionInitialAddressFactoryProvider(authRegionsRepository, reverseGeocode)
        )
    )

    /**
     * Cached, so the search store and the map interactor both receive this one holder.
     */
    @JvmField
    val addressHolder: dagger.internal.Provider<AddressHolder> = dagger.internal.DoubleCheck.provider<AddressHolder>(AddressHolderFactory(initialAddressFactory, 5))

    /**
     * Cached. It receives the same mediator and address holder as the map interactor, so the
     * search and map sides work with the same two objects.
     */
    @JvmField
    val searchStore: dagger.internal.Provider<AddressChooseSearchStore> = dagger.internal.DoubleCheck.provider<AddressChooseSearchStore>(
        AddressChooseSearchStoreFactory(
            searchUseCase,
            rxSchedulers,
            mediator,
            searchAddressesFactory,
            addressHolder,
            authRegionsRepository
        )
    )

    /**
     * Cached, so getAddressChooseSearchPresenter returns the same presenter on every call.
     */
    @JvmField
    val searchPresenter: dagger.internal.Provider<AddressChooseSearchPresenter> = dagger.internal.DoubleCheck.provider<AddressChooseSearchPresenter>(
        AddressChooseSearchPresenterFactory(searchStore, AnalyticsProvider(dependencies), 1)
    )

    /**
     * Turns the current location into an address through the shared reverse geocoder; only the map
     * interactor uses it.
     */
    @JvmField
    val getCurrentAddress: GetCurrentAddressFactory = GetCurrentAddressFactory(getCurrentLocation, reverseGeocode)

    /**
     * Cached, so getMapOptionsProvider and the map interactor hand out the same instance.
     */
    @JvmField
    val mapOptionsProvider: dagger.internal.Provider<MapOptionsProvider> = dagger.internal.DoubleCheck.provider<MapOptionsProvider>(MapOptionsProviderFactory(rxSchedulers, 2))

    /**
     * Not cached itself. The cached objects it is given (mediator, address holder and map options)
     * are the same ones the rest of this component uses.
     */
    @JvmField
    val mapInteractor: AddressChooseMapInteractorFactory = AddressChooseMapInteractorFactory(
        mediator,
        reverseGeocode,
        getCurrentAddress,
        addressHolder,
        mapOptionsProvider,
        rxSchedulers
    )

    /**
     * Only the map presenter uses this checker.
     */
    @JvmField
    val locationSettingsChecker: LocationSettingsCheckerFactory = LocationSettingsCheckerFactory(context, 1)

    /**
     * Not cached. Its value feeds five consumers below: the location permission checker, the
     * general permission checker, the error resolver, the location issue resolver and the
     * permissions store's source.
     */
    @JvmField
    val permissionsDataSource: PermissionsDataSourceProvider = PermissionsDataSourceProvider(dependencies)

    @JvmField
    val locationPermissionChecker: LocationPermissionCheckerFactory =
        LocationPermissionCheckerFactory(permissionsDataSource)

    @JvmField
    val permissionsChecker: PermissionCheckerFactory = PermissionCheckerFactory.create(permissionsDataSource)

    @JvmField
    val locationErrorResolver: UiAwareLocationErrorResolverFactory =
        UiAwareLocationErrorResolverFactory.create(permissionsDataSource, ResourcesProvider(dependencies))

    /**
     * Cached, so getAddressChooseMapPresenter returns one presenter. The location issue resolver
     * and permissions store factories are created inline here, during construction, and are
     * reachable only through this presenter factory.
     */
    @JvmField
    val mapPresenter: dagger.internal.Provider<AddressChooseMapPresenter> = dagger.internal.DoubleCheck.provider<AddressChooseMapPresenter>(
        AddressChooseMapPresenterFactory(
            mapInteractor,
            locationSettingsChecker,
            ResolveLocationIssuesOnUiFactory.create(
                locationProvider,
                permissionsDataSource,
                locationPermissionChecker,
                permissionsChecker,
                locationErrorResolver,
                PermissionsStoreFactory.create(PermissionsSourceFactory.create(permissionsDataSource))
            )
        )
    )

    /**
     * The first call creates the map options provider from rxSchedulers; later calls return that
     * same instance.
     */
    override fun getMapOptionsProvider(): MapOptionsProvider {
        return mapOptionsProvider.get()
    }

    override fun getAddressChooseMapPresenter(): AddressChooseMapPresenter {
        return mapPresenter.get()
    }

    /**
     * Unlike the other getters, this builds a new presenter on every call. Separate presenters
     * still share the one cached mediator.
     */
    override fun getAddressChoosePresenter(): AddressChoosePresenter {
        val eventsMediator = mediator.get()
        // Read straight from coreComponent rather than through rxSchedulers.
        // checkNotNullFromComponent throws NullPointerException when the value is null, so a
        // missing scheduler fails here, at the moment the presenter is requested.
        val schedulers = coreComponent.rxScheduler
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        return AddressChoosePresenter(
            strategy,
            eventsMediator,
            schedulers
        )
    }

    override fun getAddressChooseSearchPresenter(): AddressChooseSearchPresenter {
        return searchPresenter.get()
    }

    /**
     * The adapters below read a parent component on every get and never cache. A null value
     * therefore fails, with NullPointerException from checkNotNullFromComponent, only when a
     * consumer first asks for it, not when this component is constructed.
     */
    class AddressesDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<AddressesDataSource> {

        override fun get(): AddressesDataSource {
            val dataSource = dependencies.addressesDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(dataSource)
            return dataSource
        }
    }

    /**
     * Returns the same value that getAddressChoosePresenter reads directly, with the same null
     * check.
     */
    class RxSchedulersProvider(@JvmField val coreComponent: ApplicationComponent) :
        dagger.internal.Provider<RxSchedulers> {

        override fun get(): RxSchedulers {
            val schedulers = coreComponent.rxScheduler
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
            return schedulers
        }
    }

    class LocationProviderProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<LocationProvider> {

        override fun get(): LocationProvider {
            val locationProvider = dependencies.locationProvider
            dagger.internal.Preconditions.checkNotNullFromComponent(locationProvider)
            return locationProvider
        }
    }

    /**
     * Used by the current location lookup and the location settings checker.
     */
    class ContextProvider(@JvmField val coreComponent: ApplicationComponent) :
        dagger.internal.Provider<Context> {

        override fun get(): Context {
            val context = coreComponent.context
            dagger.internal.Preconditions.checkNotNullFromComponent(context)
            return context
        }
    }

    /**
     * Only reverse geocoding is built on this source.
     */
    class CommonDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<CommonDataSource> {

        override fun get(): CommonDataSource {
            val commonDataSource = dependencies.commonDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(commonDataSource)
            return commonDataSource
        }
    }

    /**
     * Only the region repository is built on this source.
     */
    class AuthDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<AuthDataSource> {

        override fun get(): AuthDataSource {
            val authDataSource = dependencies.authDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
            return authDataSource
        }
    }

    /**
     * These three return the dependency as it comes (analytics and resources typed as Any?). Unlike
     * the providers above, they do not pass it through dagger.internal.Preconditions.checkNotNullFromComponent first.
     */
    class AnalyticsProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<Any?> {

        /**
         * Consumed only by the search presenter factory.
         */
        override fun get(): Any? {
            return dependencies.analytics
        }
    }

    class PermissionsDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<PermissionsComponent> {

        override fun get(): PermissionsComponent {
            return dependencies.permissions
        }
    }

    /**
     * Used only by the location error resolver.
     */
    class ResourcesProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<ErrorResolver> {

        override fun get(): ErrorResolver {
            return dependencies.resources
        }
    }
}
