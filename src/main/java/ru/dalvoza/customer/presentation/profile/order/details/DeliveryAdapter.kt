/*
 * Renders delivery rows for the order details list as a list delegate. It claims every ListItem,
 * inflates one holder per row with a ConfirmClickListener attached, and on bind fills in the
 * title, state label, date and confirm button from the delivery. The confirm button reports the
 * row position through the public callback, which DeliveryItemClickListener resolves back to an
 * item.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import adapter.ListDelegate
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.DeliveryItemBinding
import app.order.model.OrderDelivery
import ru.dalvoza.R
import ru.dalvoza.cart.promocodes.formatDayMonth
import ru.dalvoza.domain.order.delivery.DeliveryAction
import util.LocaleUtils

class DeliveryAdapter(
  context: Context,
  callback: DeliveryItemClickListener,
) : ListDelegate() {

  /**
   * The constructor takes the concrete listener but exposes it only as ItemClickListener, which is
   * all ConfirmClickListener needs.
   */
  val callback: ItemClickListener = callback

  private val inflater = LayoutInflater.from(context)

  override fun isForItem(item: Any, items: List<Any>): Boolean {
    return item is ListItem
  }

  override fun createViewHolder(parent: RecyclerView): DeliveryViewHolder {
    val holder = DeliveryViewHolder(inflater.inflate(R.layout.delivery_item, parent, false))
    // The listener is attached once per holder rather than on each bind, so it must look up the
    // position when clicked.
    holder.binding.btnConfirm.setOnClickListener(ConfirmClickListener(this, holder))
    return holder
  }

  override fun bindItem(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val holder = viewHolder as DeliveryViewHolder
    when (item) {
      is ListItem.DeliveryItem -> {
        val deliveryNumber = item.days
        val inDelivery = item.delivery
        // Confirmed deliveries use a plain formatted string, and the rest use a plural chosen by
        // the day count, which is also the format argument.
        if (item.confirmed) {
          holder.binding.tvDeliveryTitle.text =
            holder.itemView.context.getString(R.string.delivery_confirmed, deliveryNumber)
        } else {
          holder.binding.tvDeliveryTitle.text = LocaleUtils.getLocalizedString(
            holder.itemView.context,
            R.plurals.delivery_in_days,
            deliveryNumber,
            deliveryNumber
          )
        }

        // The state label and the confirm button are exclusive. The label shows only when CONFIRM
        // is not among the delivery's actions, and the button shows only when it is.
        if (!inDelivery.actions.contains(DeliveryAction.CONFIRM)) {

          // The label background comes from the state's hex colour string, parsed on every bind.
          holder.binding.tvDeliveryState.setBackgroundColor(Color.parseColor(inDelivery.stateDisplay.color.hex))
          holder.binding.tvDeliveryState.text = inDelivery.stateDisplay.name
          holder.binding.tvDeliveryState.visibility = View.VISIBLE
        } else {
          holder.binding.tvDeliveryState.visibility = View.GONE
        }
        holder.binding.tvDeliveryDate.text = holder.itemView.context.getString(
          R.string.pt_delivery_date,
          inDelivery.deliveryDate.formatDayMonth()
        )


        // Both branches set the visibility explicitly, because a recycled holder keeps whatever
        // the previous row left.
        if (inDelivery.actions.contains(DeliveryAction.CONFIRM)) {
          holder.binding.btnConfirm.visibility = View.VISIBLE
        } else {
          holder.binding.btnConfirm.visibility = View.GONE
        }
      }
    }
  }

  /**
   * The binding is created once per holder, so bindItem reuses the same view references.
   */
  class DeliveryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: DeliveryItemBinding = DeliveryItemBinding.bind(view)
  }

  /**
   * DeliveryItem is the only subtype, so it is the only case that bindItem renders.
   */
  sealed class ListItem {
    class DeliveryItem(val days: Int, val delivery: OrderDelivery, val confirmed: Boolean) :
      ListItem()
  }

  interface ItemClickListener {
    fun onItemClick(position: Int)
  }
}
