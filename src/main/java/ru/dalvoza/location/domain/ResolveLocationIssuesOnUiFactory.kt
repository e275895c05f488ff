/*
 * Factory for ResolveLocationIssuesOnUi. It stores six providers, and each get() reads all of them
 * to build a new instance. Every call therefore yields a separate object that shares whatever the
 * providers hand back. The static create method only forwards the same six providers to the
 * constructor. NeverAskResolverProvider is an import alias of the same Provider type, not a
 * different interface.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider as NeverAskResolverProvider
import dagger.internal.Provider
import ru.dalvoza.domain.permissions.NeverAskErrorResolver.NeverAskResolver
import ru.dalvoza.domain.permissions.PermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.location.LocationProvider

class ResolveLocationIssuesOnUiFactory(
        private val locationProvider: Provider<LocationProvider>,
        private val permissionsDataSource: Provider<PermissionsComponent>,
        private val permissionsPreconditionsChecker: Provider<LocationPermissionChecker>,
        private val uiAwarePermissionErrorResolver: Provider<PermissionErrorResolver>,
        private val uiAwareLocationErrorResolver: Provider<UiAwareLocationErrorResolver>,
        private val neverAskResolver: NeverAskResolverProvider<NeverAskResolver>
) : Factory<ResolveLocationIssuesOnUi> {

    companion object {
        /**
         * JvmStatic exposes create as a static method on the factory class, so Java callers need
         * no companion reference.
         */
        @JvmStatic
        fun create(
                locationProvider: Provider<LocationProvider>,
                permissionsDataSource: Provider<PermissionsComponent>,
                permissionsPreconditionsChecker: Provider<LocationPermissionChecker>,
                uiAwarePermissionErrorResolver: Provider<PermissionErrorResolver>,
                uiAwareLocationErrorResolver: Provider<UiAwareLocationErrorResolver>,
                neverAskResolver: NeverAskResolverProvider<NeverAskResolver>
        ): ResolveLocationIssuesOnUiFactory {
            return ResolveLocationIssuesOnUiFactory(
                    locationProvider,
                    permissionsDataSource,
                    permissionsPreconditionsChecker,
                    uiAwarePermissionErrorResolver,
                    uiAwareLocationErrorResolver,
                    neverAskResolver
            )
        }
    }

    override fun get(): ResolveLocationIssuesOnUi {
        // Providers are read in the constructor's parameter order, so any work done inside a
        // provider's get() happens in that order.
        return ResolveLocationIssuesOnUi(
                locationProvider.get(),
                permissionsDataSource.get(),
                permissionsPreconditionsChecker.get(),
                uiAwarePermissionErrorResolver.get(),
                uiAwareLocationErrorResolver.get(),
                neverAskResolver.get()
        )
    }
}
