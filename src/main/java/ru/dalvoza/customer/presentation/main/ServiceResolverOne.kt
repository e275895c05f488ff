/*
 * Property delegate that fetches the PromotionNavigator feature from the shared registry.
 */
package ru.dalvoza.customer.presentation.main

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.buildvars.FeatureRegistry
import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.PromotionNavigator

// Прочитать из FeatureRegistryHolder.registry сервис PromotionNavigator и вернуть его.
internal object ServiceResolverOne : ReadOnlyProperty<Any?, Any?> {
    /**
     * Ignores thisRef and property and caches nothing, so every read queries the registry anew and
     * returns Any? that callers must cast.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val r: FeatureRegistry = FeatureRegistryHolder.registry
        return FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)
    }
}
