/*
 * Property delegate that reads an optional ProductsCart from a fragment's arguments under the
 * "products_cart" key, on every access.
 */
package ru.dalvoza.shops

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.domain.cart.ProductsCart

class ProductsCartArgument : ReadOnlyProperty<Fragment, ProductsCart?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): ProductsCart? {
        val key = "products_cart"
        // If there is no arguments bundle or no entry for the key, the result is null.
        @Suppress("UNCHECKED_CAST") val returnValue = thisRef.arguments?.get(key) ?: null
        // A non-null value of another type throws instead of being returned as null.
        if (returnValue != null && returnValue !is ProductsCart) {
            throw ClassCastException("Property $key has different class type")
        }
        return returnValue
    }
}
