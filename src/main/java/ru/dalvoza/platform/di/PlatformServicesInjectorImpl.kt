package ru.dalvoza.platform.di

import app.di.ApplicationComponent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import platform.PlatformServicesProvider
import push.token.PushHandler
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.platform.location.LocationEnableController
import ru.dalvoza.platform.location.LocationPermissionController

/**
 * Builds the platform services once, from the application context of [appDependencies], which
 * must be set before the first [provideDependencies] call.
 */
class PlatformServicesInjectorImpl {

    private val dependencies: PlatformServicesDependencies by lazy {
        val context = appDependencies.context
        val platformServicesProvider = DevicePlatformServicesProvider(context)
        val locationAdapter = GoogleLocationPlatformAdapter(FusedLocationProviderClient(context), SettingsClient(context))
        val enableController = LocationEnableController(context)
        val permissionController = LocationPermissionController(context)
        object : PlatformServicesDependencies {
            override fun authStorage(): PlatformServicesProvider = platformServicesProvider
            override fun locationPlatformAdapter(): GoogleLocationPlatformAdapter = locationAdapter
            override fun locationEnableController(): LocationEnableController = enableController
            override fun locationPermissionController(): LocationPermissionController = permissionController
        }
    }

    fun provideDependencies(): PlatformServicesDependencies = dependencies

    /**
     * Hands the push component to the platform push service, which reads [pushHandler] when a
     * message or a new token arrives.
     */
    fun inject(component: PushHandler) {
        pushHandler = component
    }

    companion object {
        lateinit var appDependencies: ApplicationComponent

        var pushHandler: PushHandler? = null
            private set
    }
}
