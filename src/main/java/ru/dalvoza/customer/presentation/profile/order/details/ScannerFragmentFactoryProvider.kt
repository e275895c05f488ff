/*
 * Property delegate that fetches the ScannerFragmentFactory from the shared feature registry on
 * every read, so no instance is cached here.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.buildvars.FeatureRegistryHolder
import app.codescanner.presentation.ScannerFragmentFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object ScannerFragmentFactoryProvider : ReadOnlyProperty<Any?, ScannerFragmentFactory?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): ScannerFragmentFactory {
		return FeatureRegistryHolder.REGISTRY.getFeature(ScannerFragmentFactory::class.java)
	}
}
