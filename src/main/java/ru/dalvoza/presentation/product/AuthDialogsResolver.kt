/*
 * Property delegate that returns the CustomerAuthFlowRouter feature as Any? on every read. It
 * ignores thisRef and property and caches nothing, so each access performs a fresh registry
 * lookup.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves [CustomerAuthFlowRouter] from the feature registry.
 */
object AuthDialogsResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry
            .getFeature(CustomerAuthFlowRouter::class.java)
    }
}
