package ru.dalvoza.platform.di

import platform.PlatformServicesProvider
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.platform.location.LocationEnableController
import ru.dalvoza.platform.location.LocationPermissionController

/**
 * What the platform layer gives the rest of the graph: the services-type source (read as the auth
 * storage by the install tracking), the location adapter and the two location controllers.
 */
interface PlatformServicesDependencies {
    fun authStorage(): PlatformServicesProvider
    fun locationPlatformAdapter(): GoogleLocationPlatformAdapter
    fun locationEnableController(): LocationEnableController
    fun locationPermissionController(): LocationPermissionController
}
