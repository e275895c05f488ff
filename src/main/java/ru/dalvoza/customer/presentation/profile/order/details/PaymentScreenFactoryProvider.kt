/*
 * Property delegate that fetches the PaymentScreenFactory feature from the shared feature registry
 * on each read, ignoring the owner and the property.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.PaymentScreenFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object PaymentScreenFactoryProvider : ReadOnlyProperty<Any?, PaymentScreenFactory?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): PaymentScreenFactory {
		return FeatureRegistryHolder.REGISTRY.getFeature(PaymentScreenFactory::class.java)
	}
}
