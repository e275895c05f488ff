/*
 * Property delegate returning the FragmentHost feature from the global registry. It runs a fresh
 * lookup on each read, ignores thisRef and property, and returns Any?.
 */
package ru.dalvoza.presentation.product

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.FragmentHost

/**
 * Resolves [FragmentHost] from the feature registry.
 */
object SettingsResolver : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return FeatureRegistryHolder.registry.getFeature(FragmentHost::class.java)
    }
}
