package ru.dalvoza.domain.permissions

import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.location.errors.ErrorResolver

/**
 * For a permission denied with "don't ask again": shows the message that leads to the settings
 * screen. Other errors are passed on.
 */
class NeverAskErrorResolver(
    private val permissions: PermissionsComponent,
    private val permission: String,
    private val message: String
) : ErrorResolver {
    override fun resolve(e: Throwable): Completable =
        if (e is PermissionDeniedPermanentlyException && e.permission == permission) {
            permissions.showPermissionDialog(permission, message)
        } else {
            Completable.error(e)
        }

    fun interface NeverAskResolver {
        fun create(permission: String, message: String): ErrorResolver
    }
}
