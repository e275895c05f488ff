/*
 * Builds UiAwareLocationErrorResolver instances for dependency injection. The factory keeps two
 * providers, and on each get() it pulls one permissions data source and one error resolver data
 * source from them and passes both to the resolver's constructor. The static create() only
 * forwards its arguments to the constructor.
 */
package ru.dalvoza.location.domain

import resolvers.ErrorResolverDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource

class UiAwareLocationErrorResolverFactory(
    permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>,
    errorResolverDataSource: dagger.internal.Provider<ErrorResolverDataSource>
) : dagger.internal.Factory<UiAwareLocationErrorResolver> {

    private val permissionsDataSource: inject.Provider<PermissionsDataSource> = permissionsDataSource
    private val errorResolverDataSource: inject.Provider<ErrorResolverDataSource> = errorResolverDataSource

    /**
     * Each call asks both providers again, permissions first, so every resolver gets whatever
     * those providers hand out at that moment.
     */
    override fun get(): UiAwareLocationErrorResolver {
        return UiAwareLocationErrorResolver(permissionsDataSource.get(), errorResolverDataSource.get())
    }

    companion object {
        @JvmStatic
        fun create(
            permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>,
            errorResolverDataSource: dagger.internal.Provider<ErrorResolverDataSource>
        ): UiAwareLocationErrorResolverFactory {
            return UiAwareLocationErrorResolverFactory(permissionsDataSource, errorResolverDataSource)
        }
    }
}
