/*
 * Adapts PermissionsResolverFactory to the NeverAskResolver interface: create hands the permission
 * and message to the delegate, which builds a NeverAskErrorResolver over the permissions source it
 * reads at that call.
 */
package ru.dalvoza.domain.permissions

import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.location.errors.ErrorResolver
import ru.dalvoza.domain.permissions.NeverAskErrorResolver.NeverAskResolver

class NeverAskResolverFactoryImpl(
    private val delegateFactory: PermissionsResolverFactory
) : NeverAskResolver {
    /**
     * Each call gives a new resolver from the delegate.
     */
    override fun create(permission: String, message: String): ErrorResolver = delegateFactory.get(permission, message)

    companion object {
        /**
         * The factory, held by a provider that always gives the same instance.
         */
        @JvmStatic
        fun createFactoryProvider(delegateFactory: PermissionsResolverFactory): Provider<NeverAskResolver> =
            InstanceFactory.create(NeverAskResolverFactoryImpl(delegateFactory))
    }
}
