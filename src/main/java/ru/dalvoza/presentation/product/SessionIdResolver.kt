/*
 * Property delegate that fetches ProductNavigator from the global registry on each read and
 * returns its productRouter. Unlike the object resolvers, it is a class and must be instantiated
 * before it can serve as a delegate.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ProductNavigator

/**
 * Resolves the product router of [ProductNavigator] from the feature registry.
 */
class SessionIdResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val featureRegistry = FeatureRegistryHolder.registry
        return featureRegistry.getFeature(ProductNavigator::class.java).productRouter
    }
}
