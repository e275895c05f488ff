package ru.dalvoza.location.domain

import io.reactivex.Completable
import android.Manifest
import bd.PermissionChecker
import ru.dalvoza.domain.permissions.PermissionsComponent

class LocationPermissionChecker(
        private val permissionsDataSource: PermissionsComponent
) : PermissionChecker {
    /**
     * Only fine location is checked, which matches the permission requested when an error is
     * resolved.
     */
    override fun check(): Completable {
        return permissionsDataSource.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
