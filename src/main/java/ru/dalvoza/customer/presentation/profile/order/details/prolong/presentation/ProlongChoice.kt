/*
 * Models the prolong choice for an order, either an empty choice or a custom one, each carrying
 * the order id.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

sealed class ProlongChoice(open val orderId: String) {
    class EmptyChoice(orderId: String) : ProlongChoice(orderId) {
        companion object {
            val EMPTY = EmptyChoice("")
        }
    }

    data class Custom(
        override val orderId: String
    ) : ProlongChoice(orderId)
}
