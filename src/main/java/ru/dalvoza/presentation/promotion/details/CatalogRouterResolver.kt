/*
 * Property delegate that fetches the CatalogNavigator from the feature registry. Kotlin calls
 * getValue on every read, so each access queries the registry again.
 */
package ru.dalvoza.presentation.promotion.details

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.CatalogNavigator as CatalogRouter

internal object CatalogRouterResolver : ReadOnlyProperty<Any?, CatalogRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogRouter =
        FeatureRegistryHolder.registry.getFeature(CatalogRouter::class.java)

}
