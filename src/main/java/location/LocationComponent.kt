package location

import app.di.ApplicationComponent
import datasource.Repository
import datasource.RequestFactory
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.platform.di.PlatformServicesDependencies

/**
 * The location part of the customer domain: holds the provider of the device location, assigned
 * by the application before the customer domain is built.
 */
class LocationComponent {
    lateinit var locationProvider: dagger.internal.Provider<*>

    fun locationProvider(): LocationProvider = locationProvider.get() as LocationProvider

    /** The platform's location adapter, as the maker of the location settings requests. */
    class LocationEnableControllerProvider(
        val dependencies: PlatformServicesDependencies
    ) : dagger.internal.Provider<RequestFactory> {
        override fun get(): RequestFactory = dependencies.locationPlatformAdapter()
    }

    /** The platform's location adapter, as the source of location fixes. */
    class LocationPermissionControllerProvider(
        val dependencies: PlatformServicesDependencies
    ) : dagger.internal.Provider<Repository> {
        override fun get(): Repository = dependencies.locationPlatformAdapter()
    }

    /** Location lookups run on the app's io scheduler. */
    class CoroutineContextProvider(
        val dependencies: ApplicationComponent
    ) : dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers = dependencies.rxScheduler
    }
}
