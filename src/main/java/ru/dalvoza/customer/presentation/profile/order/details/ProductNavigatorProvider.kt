/*
 * Property delegate that fetches the ProductNavigator feature from the shared feature registry
 * whenever the property is read, ignoring the owner and the property.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.ProductNavigator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object ProductNavigatorProvider : ReadOnlyProperty<Any?, ProductNavigator?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): ProductNavigator {
		return FeatureRegistryHolder.REGISTRY.getFeature(ProductNavigator::class.java)
	}
}
