/*
 * Property delegate returning the PhotoPreviewRouter feature from the global registry. It runs a
 * fresh lookup on each read, ignores thisRef and property, and types the result as Any?.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.PhotoPreviewRouter

/**
 * Helper class for DI resolution in ProductFragment delegate properties.
 */
object ProfileResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry.getFeature(PhotoPreviewRouter::class.java)
    }
}
