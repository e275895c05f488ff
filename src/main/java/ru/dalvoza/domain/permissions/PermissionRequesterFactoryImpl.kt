/*
 * Adapts PermissionRequesterDelegateFactory to PermissionRequester.Factory: create forwards the
 * permission to the delegate, which builds a requester over the repository read at that call.
 */
package ru.dalvoza.domain.permissions

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class PermissionRequesterFactoryImpl(
    private val delegateFactory: PermissionRequesterDelegateFactory
) : PermissionRequester.Factory {
    /**
     * Each call yields a new requester.
     */
    override fun create(permission: String): PermissionRequester = delegateFactory.get(permission)

    companion object {
        /**
         * The factory, held by a provider that always gives the same instance.
         */
        @JvmStatic
        fun create(delegateFactory: PermissionRequesterDelegateFactory): Provider<PermissionRequester.Factory> =
            InstanceFactory.create(PermissionRequesterFactoryImpl(delegateFactory))
    }
}
