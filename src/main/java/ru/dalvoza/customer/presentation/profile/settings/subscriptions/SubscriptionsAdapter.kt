/*
 * Supplies the subscriptions row view holder for a list delegate that claims only
 * UnsubscribeAllItem entries. Each new row wires its check_subscription view to an
 * AdapterItemClickListener, which reports the row's adapter position to itemClickListener.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.R

class SubscriptionsAdapter(
  context: Context,
  val itemClickListener: (position: Int) -> Unit
) : ListDelegate() {

  private val inflater = LayoutInflater.from(context)

  override fun createViewHolder(parent: RecyclerView): SubscriptionViewHolder {
    val itemView = inflater.inflate(R.layout.item_person_subscription, parent, false)
    val holder = SubscriptionViewHolder(itemView)
    // Each holder gets its own LongRef, so the 500 ms throttle applies per row: a tap at 1000 ms
    // blocks that row until 1500 ms but leaves other rows free.
    ViewCompat.requireViewById<View>(itemView, R.id.check_subscription).setOnClickListener(
        AdapterItemClickListener(Ref.LongRef(), this, holder))
    return holder
  }

  /**
   * This delegate claims only UnsubscribeAllItem instances.
   */
  override fun isForItem(item: Any, items: List<Any>): Boolean {
    return item is UnsubscribeAllItem
  }

  override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

  }

  class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  }

  class UnsubscribeAllItem {

  }

}
