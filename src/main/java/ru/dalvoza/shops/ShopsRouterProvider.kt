/*
 * Property delegate that fetches the ShopsRouter feature from the global feature registry on every
 * read. The result is never cached.
 */
package ru.dalvoza.shops

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ShopsRouter
import app.buildvars.FeatureRegistryHolder

object ShopsRouterProvider : ReadOnlyProperty<Any?, ShopsRouter> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter {
        val registry = FeatureRegistryHolder.registry
        return FeatureRegistryHolder.registry.getFeature(ShopsRouter::class.java)
    }
}
