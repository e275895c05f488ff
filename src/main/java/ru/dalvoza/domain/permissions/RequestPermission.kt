package ru.dalvoza.domain.permissions

import io.reactivex.Single

/**
 * Asks the user for one permission.
 */
class RequestPermission(private val permissionsRepository: PermissionsRepository) {
    operator fun invoke(permission: String): Single<PermissionResult> =
        permissionsRepository.requestPermissionNew(permission)
}
