/*
 * Property delegate that fetches PromotionNavigator from the global registry on every read. It
 * ignores thisRef and property, caches nothing, and returns the feature untyped as Any?.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.PromotionNavigator

/**
 * Resolves [PromotionNavigator] from the feature registry.
 */
object ConfigResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
    }
}
