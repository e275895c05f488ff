/*
 * Checks the fine-location permission and turns the three-way result into a Completable. Granted
 * completes, a temporary denial fails with PermissionNotGrantedException, and a permanent denial
 * fails with PermissionDeniedPermanentlyException. ResolveLocationIssuesOnUi installs it as the
 * location provider's preconditions checker.
 */
package ru.dalvoza.location.domain

import io.reactivex.Completable
import android.Manifest
import bd.PermissionChecker
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.domain.permissions.PermissionResult
import ru.dalvoza.domain.permissions.PermissionsComponent

class LocationPermissionChecker(
        private val permissionsDataSource: PermissionsComponent
) : PermissionChecker {
    override fun check(): Completable {
        // The temporary-denial branch raises the exception that ErrorResolveTask answers with a
        // silent permission request.
        return permissionsDataSource.checkPermissionNew(Manifest.permission.ACCESS_FINE_LOCATION)
            .flatMapCompletable { result ->
                when (result) {
                    is PermissionResult.Granted -> Completable.complete()
                    is PermissionResult.Denied.Temporarily -> Completable.error(PermissionNotGrantedException(result.permission))
                    is PermissionResult.Denied.Permanently -> Completable.error(PermissionDeniedPermanentlyException(result.permission))
                }
            }
    }
}
