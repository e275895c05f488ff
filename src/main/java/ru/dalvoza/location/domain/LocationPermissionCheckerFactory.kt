/*
 * Supplies a new LocationPermissionChecker on each get(), taking the permissions component from
 * its provider at call time.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.permissions.PermissionsComponent

class LocationPermissionCheckerFactory(
        private val permissionsDataSource: Provider<PermissionsComponent>
) : Factory<LocationPermissionChecker> {
    override fun get(): LocationPermissionChecker {
        return LocationPermissionChecker(
                permissionsDataSource.get()
        )
    }
}
