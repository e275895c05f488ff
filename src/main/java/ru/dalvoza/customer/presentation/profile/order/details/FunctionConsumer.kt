/*
 * Adapts a plain (Any?) -> Unit function to the ValueConsumer interface, choosing a path by
 * selector.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import reactive.ValueConsumer
import ru.dalvoza.domain.cart.CartProduct

class FunctionConsumer(
    selector: Int,
    function: (Any?) -> Unit
) : ValueConsumer {

    val selector: Int = selector
    val function: (Any?) -> Unit = function

    private fun accept0(value: Any?) {
        this.function.invoke(value)
    }

    private fun accept1(value: Any?) {
        // The presenter's state set is read here but its value is not used.
        val statesObject: Set<CartProduct.State> = OrderDetailsPresenter.Companion.ACTIVE_STATES
        this.function.invoke(value)
    }

    override fun accept(value: Any?) {
        // Selector 0 goes to accept0, and any other value, including negatives, goes to accept1.
        // Both paths pass the value unchanged to function.
        when (this.selector) {
            0 -> accept0(value)
            else -> accept1(value)
        }
    }
}
