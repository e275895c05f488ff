/*
 * Exposes the selected-region argument as a read-only String property that reads the fragment's
 * arguments on every access and fails instead of falling back to a default.
 */
package ru.dalvoza.region.ui

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        val value = fragment.arguments?.get("ARG_SELECTED_REGION")
        // A stored value of any other type raises ClassCastException; a missing key or null value
        // reaches the NullPointerException below.
        if (value != null && value !is String) {
            throw ClassCastException("Property ARG_SELECTED_REGION has different class type")
        }
        return value ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
    }
}
