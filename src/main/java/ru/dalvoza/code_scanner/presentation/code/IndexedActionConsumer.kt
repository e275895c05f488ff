/*
 * Forwards each value unchanged to callback, exactly once, whatever kind is. Kinds 0 and 2 first
 * read a static field of CodeScannerPresenter or OrderDetailsPresenter.
 */
package ru.dalvoza.code_scanner.presentation.code

import kotlin.Function1
import operators.ValueConsumer
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.domain.cart.CartProduct

class IndexedActionConsumer(
  val kind: Int,
  val callback: Function1<Any?, Unit>,
) : ValueConsumer<Any?> {
  override fun accept(value: Any?) {
    when (kind) {
      // Kind 1 is not listed, so it falls to the else branch, which behaves the same way.
      0 -> {
        val properties = CodeScannerPresenter.delegatedProperties
        callback(value)
      }
      2 -> {
        val states: Set<CartProduct.State> = OrderDetailsPresenter.ACTIVE_STATES
        callback(value)
      }
      else -> callback(value)
    }
  }
}
