package ru.dalvoza.domain.permissions

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Runtime permissions as the domain sees them; answered by the shown screen (UiAwarePermissions).
 */
interface PermissionsComponent {
    fun requestPermissionNew(permission: String): Single<PermissionResult>

    fun requestPermissionWithMessage(permission: String, message: String): Completable

    fun showPermissionDialog(permission: String, message: String): Completable

    /**
     * Completes when granted; a denial arrives as PermissionDeniedException or
     * PermissionDeniedPermanentlyException.
     */
    fun requestPermissionSilently(permission: String): Completable

    fun requestPermissionDeferred(permission: String): Completable

    fun checkPermissionNew(permission: String): Single<PermissionResult>
}
