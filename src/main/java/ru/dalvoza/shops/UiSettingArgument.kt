/*
 * Property delegate that reads an optional SelectShopUi setting from a fragment's arguments under
 * the "ui_setting" key, on every access.
 */
package ru.dalvoza.shops

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ShopsRouter.SelectShopUi

class UiSettingArgument : ReadOnlyProperty<Fragment, SelectShopUi?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): SelectShopUi? {
        val key = "ui_setting"
        // If there is no arguments bundle or no entry for the key, the result is null, meaning no
        // UI setting was passed.
        @Suppress("UNCHECKED_CAST") val returnValue = thisRef.arguments?.get(key) ?: null
        // A non-null value that is not a SelectShopUi throws instead of being returned as null.
        if (returnValue != null && returnValue !is SelectShopUi) {
            throw ClassCastException("Property $key has different class type")
        }
        return returnValue
    }
}
