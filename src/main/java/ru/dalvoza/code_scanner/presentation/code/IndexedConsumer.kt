/*
 * Adapts a Kotlin function to ValueConsumer so it can be passed where that interface is expected,
 * with one class serving many call sites.
 */
package ru.dalvoza.code_scanner.presentation.code

import kotlin.Function1
import operators.ValueConsumer
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl

/** Forwards every value to [callback]; [kind] tells the call sites apart. */
class IndexedConsumer(
  val kind: Int,
  val callback: Function1<Any?, Unit>,
) : ValueConsumer<Any?> {
  override fun accept(value: Any?) {
    // Unknown kinds reach the else branch and are forwarded too, and a null value reaches the
    // callback as null. Kinds 0, 2 and 7 first read a static field on another class.
    when (kind) {
      0 -> {
        val properties = CodeScannerPresenter.delegatedProperties
        callback(value)
      }
      1 -> callback(value)
      2 -> {
        val states: Set<CartProduct.State> = OrderDetailsPresenter.ACTIVE_STATES
        callback(value)
      }
      3 -> callback(value)
      4 -> callback(value)
      5 -> callback(value)
      6 -> callback(value)
      7 -> {
        val paymentMethods = SelectPaymentMethodViewModelImpl.paymentMethods
        callback(value)
      }
      else -> callback(value)
    }
  }
}
