/*
 * Each get reads the permissions source once and returns a NeverAskResolver lambda bound to it.
 */
package ru.dalvoza.domain.permissions

import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the never-ask resolver factory over the permissions source.
 */
class PermissionsStoreFactory(
    private val permissions: Provider<PermissionsComponent>
) : Factory<NeverAskErrorResolver.NeverAskResolver> {
    override fun get(): NeverAskErrorResolver.NeverAskResolver {
        // Read outside the lambda, so every resolver this lambda creates shares one source instead
        // of asking the provider again.
        val source = permissions.get()
        return NeverAskErrorResolver.NeverAskResolver { permission, message ->
            NeverAskErrorResolver(source, permission, message)
        }
    }

    companion object {
        @JvmStatic
        fun create(permissions: Provider<PermissionsComponent>): PermissionsStoreFactory = PermissionsStoreFactory(permissions)
    }
}
