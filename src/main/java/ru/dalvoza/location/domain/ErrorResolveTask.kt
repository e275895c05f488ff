/*
 * Maps a value by a kind code when called. Kind 0 turns a location error into a Completable that
 * tries to resolve it. Any other kind passes second to an ErrorHandler held in first.
 * UiAwareLocationErrorResolver builds it with kind 0 inside Completable.defer.
 */
package ru.dalvoza.location.domain

import io.reactivex.Completable
import Le.ErrorHandler
import android.Manifest
import java.util.concurrent.Callable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.platform.location.errors.ResolvableError

class ErrorResolveTask(val kind: Int, val first: Any, val second: Any) : Callable<Any> {
    override fun call(): Any {
        when (kind) {
            // For kind 0, first must be the Throwable and second the resolver; a mismatch throws
            // ClassCastException when call runs.
            0 -> {
                val e = first as Throwable
                val uiAwareLocationErrorResolver = second as UiAwareLocationErrorResolver

                // A not-granted permission triggers a silent fine-location request, a resolvable
                // error goes to the resolver data source, and anything else is re-emitted
                // unchanged.
                return when (e) {
                    is PermissionNotGrantedException -> uiAwareLocationErrorResolver.permissionsDataSource
                            .requestPermissionSilently(Manifest.permission.ACCESS_FINE_LOCATION)
                    is ResolvableError -> uiAwareLocationErrorResolver.errorResolverDataSource
                            .resolve(e)
                            .onErrorResumeNext {
                                // Any failure during resolution is reported as a denied
                                // permission, keeping the original error as its cause.
                                Completable.error(PermissionDeniedException("User denied location permission", it))
                            }
                    else -> Completable.error(e)
                }
            }
            else -> return (first as ErrorHandler).handle(second)
        }
    }

}
