/*
 * Property delegate that fetches the ProductNavigator from the feature registry. Kotlin calls
 * getValue on every read, so each access queries the registry again.
 */
package ru.dalvoza.presentation.promotion.details

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ProductNavigator as ProductRouter

internal object ProductRouterResolver : ReadOnlyProperty<Any?, ProductRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter =
            FeatureRegistryHolder.registry.getFeature(ProductRouter::class.java)

}
