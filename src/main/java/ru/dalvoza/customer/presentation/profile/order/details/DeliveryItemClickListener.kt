/*
 * Maps a delivery row position to its item in the fragment's adapter. For a delivery item it asks
 * the presenter's view to show that delivery's products together with all deliveries and the
 * order.
 */
package ru.dalvoza.customer.presentation.profile.order.details

class DeliveryItemClickListener(
  private val fragment: OrderDetailsFragment,
) : DeliveryAdapter.ItemClickListener {

  override fun onItemClick(position: Int): Unit = with(fragment) {
    // The position is used directly as an index into the adapter's item list, and any item that is
    // not a delivery is ignored.
    when (val item = deliveryAdapter.item[position]) {
      is DeliveryAdapter.ListItem.DeliveryItem -> {
        presenter.run {
          view.showProducts(deliveries, order, item.delivery)
        }
      }
      else -> Unit
    }
  }
}
