/*
 * A dagger factory that adds nothing of its own: each get forwards to the wrapped provider, so
 * whether instances repeat depends on that provider.
 */
package ru.dalvoza.domain.permissions

import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Gives the permissions source read at get().
 */
class PermissionsSourceFactory(
    private val permissions: Provider<PermissionsComponent>
) : Factory<PermissionsComponent> {
    override fun get(): PermissionsComponent = permissions.get()

    companion object {
        @JvmStatic
        fun create(permissions: Provider<PermissionsComponent>): PermissionsSourceFactory = PermissionsSourceFactory(permissions)
    }
}
