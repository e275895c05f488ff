/*
 * Property delegate that fetches the ShopsRouter from the feature registry, querying it again on
 * every read.
 */
package ru.dalvoza.presentation.promotion.details

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ShopsRouter

internal object ShopsRouterResolver : ReadOnlyProperty<Any?, ShopsRouter> {

   override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter =
       FeatureRegistryHolder.registry.getFeature(ShopsRouter::class.java)

}
