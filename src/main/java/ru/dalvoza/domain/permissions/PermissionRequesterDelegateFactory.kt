package ru.dalvoza.domain.permissions

import dagger.internal.Provider

/**
 * Builds a requester for one permission from the repository read at that moment.
 */
class PermissionRequesterDelegateFactory(
    private val permissionsRepository: Provider<PermissionsRepository>
) {
    fun get(permission: String): PermissionRequester = PermissionRequester(permissionsRepository.get(), permission)

    companion object {
        @JvmStatic
        fun create(permissionsRepository: Provider<PermissionsRepository>): PermissionRequesterDelegateFactory =
            PermissionRequesterDelegateFactory(permissionsRepository)
    }
}
