package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ShopsRouter

/**
 * Helper class for DI resolution in ProductFragment delegate properties.
 */
object ShopsRouterResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // No caching: each read of the delegated property queries the registry again.
        return FeatureRegistryHolder.registry.getFeature(ShopsRouter::class.java)
    }
}
