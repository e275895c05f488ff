package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ProductNavigator

/**
 * Resolves the cart router of [ProductNavigator] from the feature registry.
 */
class SessionStateResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Each read fetches the navigator anew and returns only its cartRouter member.
        return FeatureRegistryHolder.registry.getFeature(ProductNavigator::class.java).getCartRouter()
    }
}
