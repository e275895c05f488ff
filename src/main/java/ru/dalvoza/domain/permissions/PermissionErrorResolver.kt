package ru.dalvoza.domain.permissions

import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.location.errors.ErrorResolver

/**
 * Resolves a missing permission by asking the user for it; any other error is passed on.
 */
class PermissionErrorResolver(private val permissions: PermissionsComponent) : ErrorResolver {
    override fun resolve(e: Throwable): Completable =
        if (e is PermissionDeniedException) {
            permissions.requestPermissionSilently(e.permission)
        } else {
            Completable.error(e)
        }
}
