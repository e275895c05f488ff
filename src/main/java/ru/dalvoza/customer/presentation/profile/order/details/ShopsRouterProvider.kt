/*
 * Property delegate that returns the ShopsRouter feature from the shared feature registry on each
 * access, without caching it.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.ShopsRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object ShopsRouterProvider : ReadOnlyProperty<Any?, ShopsRouter?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter {
		return FeatureRegistryHolder.REGISTRY.getFeature(ShopsRouter::class.java)
	}
}
