/*
 * Property delegate that fetches the WebNavigator feature from the shared feature registry each
 * time the property is accessed.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.WebNavigator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object WebNavigatorProvider : ReadOnlyProperty<Any?, WebNavigator?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): WebNavigator {
		return FeatureRegistryHolder.REGISTRY.getFeature(WebNavigator::class.java)
	}
}
