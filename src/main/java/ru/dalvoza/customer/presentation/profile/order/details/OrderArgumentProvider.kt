/*
 * Property delegate that reads the order from the fragment's arguments under the "order" key on
 * every access, without caching it.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.order.Order
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class OrderArgumentProvider<T, V>(private val fragment: Fragment) : ReadOnlyProperty<T, Order?> {
	override fun getValue(thisRef: T, property: KProperty<*>): Order? {
		val fragmentArguments = fragment.arguments
		val order = fragmentArguments?.get("order")
		// Missing arguments or a missing key give null, while a value of any other type throws
		// ClassCastException.
		if (order != null) {
			if (order !is Order) {
				throw ClassCastException("Property order has different class type")
			}
		}
		return order
	}
}
