/*
 * Click callback that passes its stored order item to the fragment presenter's goToReviewOrderItem
 * when invoked.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.cart.OrderItem

internal class AddReviewClickAction(
  private val fragment: OrderDetailsFragment,
  private val deliveryOrder: OrderItem,
) : () -> Unit {
  public override fun invoke() {
    fragment.presenter.goToReviewOrderItem(deliveryOrder)
  }
}
