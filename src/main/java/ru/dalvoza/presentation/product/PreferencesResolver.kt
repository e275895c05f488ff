/*
 * Property delegate returning the CatalogNavigator feature from the global registry. It performs a
 * new lookup on each read, ignores thisRef and property, and types the result as Any?.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.CatalogNavigator

/**
 * Helper class for DI resolution in ProductFragment delegate properties.
 */
object PreferencesResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry.getFeature(CatalogNavigator::class.java)
    }
}
