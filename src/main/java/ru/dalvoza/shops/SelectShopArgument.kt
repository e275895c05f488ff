/*
 * Property delegate that reads the "select_shop" flag from a fragment's arguments each time it is
 * accessed.
 */
package ru.dalvoza.shops

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SelectShopArgument : ReadOnlyProperty<Fragment, Boolean> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        val key = "select_shop"
        // A missing bundle or key gives false, so the flag is on only if true was stored.
        @Suppress("UNCHECKED_CAST") val returnValue = thisRef.arguments?.get(key) ?: false
        // A stored value that is not a Boolean throws here.
        return returnValue as? Boolean
            ?: throw ClassCastException("Property $key has different class type")
    }
}
