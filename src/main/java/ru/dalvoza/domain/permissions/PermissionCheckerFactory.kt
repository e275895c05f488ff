/*
 * A dagger factory whose get builds a fresh PermissionErrorResolver over the permissions source
 * the provider gives at that call.
 */
package ru.dalvoza.domain.permissions

import dagger.internal.Factory
import dagger.internal.Provider

class PermissionCheckerFactory(
    private val permissions: Provider<PermissionsComponent>
) : Factory<PermissionErrorResolver> {
    override fun get(): PermissionErrorResolver = PermissionErrorResolver(permissions.get())

    companion object {
        @JvmStatic
        fun create(permissions: Provider<PermissionsComponent>): PermissionCheckerFactory = PermissionCheckerFactory(permissions)
    }
}
