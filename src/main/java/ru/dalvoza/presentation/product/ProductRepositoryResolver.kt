/*
 * Property delegate returning the WebNavigator feature from the global registry. It runs a fresh
 * lookup on every read, ignores thisRef and property, and returns Any?.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.WebNavigator

/**
 * Resolves [WebNavigator] from the feature registry.
 */
object ProductRepositoryResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry.getFeature(WebNavigator::class.java)
    }
}
