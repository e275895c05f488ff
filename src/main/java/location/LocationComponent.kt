package location

import analytics.di.AppDependencies
import kotlinx.coroutines.Dispatchers
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.platform.di.PlatformServicesDependencies
import ru.dalvoza.platform.location.LocationEnableController
import ru.dalvoza.platform.location.LocationPermissionController
import kotlin.coroutines.CoroutineContext

/**
 * The location part of the customer domain: holds the provider of the device location, assigned
 * by the application before the customer domain is built.
 */
class LocationComponent {
    lateinit var locationProvider: dagger.internal.Provider<*>

    fun locationProvider(): LocationProvider = locationProvider.get() as LocationProvider

    class LocationEnableControllerProvider(
        val dependencies: PlatformServicesDependencies
    ) : dagger.internal.Provider<LocationEnableController> {
        override fun get(): LocationEnableController = dependencies.locationEnableController()
    }

    class LocationPermissionControllerProvider(
        val dependencies: PlatformServicesDependencies
    ) : dagger.internal.Provider<LocationPermissionController> {
        override fun get(): LocationPermissionController = dependencies.locationPermissionController()
    }

    /**
     * Location lookups run off the main thread, on the IO dispatcher.
     */
    class CoroutineContextProvider(
        val dependencies: AppDependencies
    ) : dagger.internal.Provider<CoroutineContext> {
        override fun get(): CoroutineContext = Dispatchers.IO
    }
}
