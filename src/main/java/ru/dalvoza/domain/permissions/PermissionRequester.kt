package ru.dalvoza.domain.permissions

import io.reactivex.Single

/**
 * Checks one permission and asks for it only when it is not granted yet.
 */
class PermissionRequester(
    private val permissionsRepository: PermissionsRepository,
    val permission: String
) {
    fun request(): Single<PermissionResult> =
        permissionsRepository.checkPermissionNew(permission).flatMap { result ->
            if (result is PermissionResult.Granted) {
                Single.just(result)
            } else {
                permissionsRepository.requestPermissionNew(permission)
            }
        }

    interface Factory {
        fun create(permission: String): PermissionRequester
    }
}
