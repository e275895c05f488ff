package ru.dalvoza.domain.permissions

import dagger.internal.Provider

/**
 * Builds the resolver for one permission that was denied with "don't ask again", over the
 * permissions source read at that moment.
 */
class PermissionsResolverFactory(
    private val permissions: Provider<PermissionsComponent>
) {
    fun get(permission: String, message: String): NeverAskErrorResolver =
        NeverAskErrorResolver(permissions.get(), permission, message)

    companion object {
        @JvmStatic
        fun create(permissions: Provider<PermissionsComponent>): PermissionsResolverFactory =
            PermissionsResolverFactory(permissions)
    }
}
