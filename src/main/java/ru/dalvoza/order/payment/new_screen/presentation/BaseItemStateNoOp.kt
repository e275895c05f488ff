/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package ru.dalvoza.order.payment.new_screen.presentation

private object BaseItemStateNoOp : () -> Unit {
    override fun invoke() = Unit
}
