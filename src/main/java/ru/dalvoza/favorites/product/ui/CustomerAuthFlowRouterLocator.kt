/*
 * A property delegate that looks up the customer auth flow router in the global feature registry
 * through a single shared instance.
 */
package ru.dalvoza.favorites.product.ui

import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class CustomerAuthFlowRouterLocator : ReadOnlyProperty<Any?, CustomerAuthFlowRouter> {

    companion object {

        internal val instance = CustomerAuthFlowRouterLocator()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): CustomerAuthFlowRouter {
        // The router is looked up again on every property read, so nothing is held between reads.
        return FeatureRegistryHolder.registry.getFeature(CustomerAuthFlowRouter::class.java)
    }
}
