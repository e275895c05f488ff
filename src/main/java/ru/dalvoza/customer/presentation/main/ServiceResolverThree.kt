/*
 * Property delegate resolving CustomerAuthFlowRouter from FeatureRegistryHolder's registry on
 * demand.
 */
package ru.dalvoza.customer.presentation.main

import auth.CustomerAuthFlowRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.buildvars.FeatureRegistry
import app.buildvars.FeatureRegistryHolder

// Получить из FeatureRegistryHolder сервис CustomerAuthFlowRouter.
internal object ServiceResolverThree : ReadOnlyProperty<Any?, Any?> {
    /**
     * Nothing is cached, so each delegated read repeats the lookup; if getFeature yields null, so
     * does the property, typed only as Any?.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val r: FeatureRegistry = FeatureRegistryHolder.registry
        return FeatureRegistryHolder.registry.getFeature(CustomerAuthFlowRouter::class.java)
    }
}
