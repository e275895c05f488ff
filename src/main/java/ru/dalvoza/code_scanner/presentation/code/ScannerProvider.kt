/*
 * Supplies ScannerFragmentFactory as a property delegate by looking it up in
 * FeatureRegistryHolder's registry on every read.
 */
package ru.dalvoza.code_scanner.presentation.code

import app.buildvars.FeatureRegistryHolder
import app.codescanner.presentation.ScannerFragmentFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object ScannerProvider : ReadOnlyProperty<Any?, ScannerFragmentFactory> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ScannerFragmentFactory = FeatureRegistryHolder.registry
            .getFeature(ScannerFragmentFactory::class.java)
}
