package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import adapter.ListDelegate
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.databinding.ItemSubscriptionBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import viewmapping.SubscriptionItem

/**
 * Rows of the customer's subscriptions, each with a check box that is selected while the
 * subscription is active. A tap on the box passes the row's item and its selection at that moment
 * to [onItemClick].
 */
class SubscriptionDelegate(
  context: Context,
  val onItemClick: (item: SubscriptionItem, isSubscribed: Boolean) -> Unit
) : ListDelegate() {

  private val inflater = LayoutInflater.from(context)

  /**
   * Ids of the subscriptions that are active now; the fragment updates it as the user toggles rows.
   */
  val subscribedIds: MutableSet<String> = HashSet()

  /**
   * Takes the loaded subscriptions as the active ones (the list holds only what the customer
   * follows) and redraws the adapter's rows.
   */
  fun cache(subscriptions: List<SubscriptionItem>, adapter: DelegationAdapter) {
    subscribedIds.clear()
    subscriptions.mapTo(subscribedIds) { it.id }
    adapter.notifyDataSetChanged()
  }

  override fun createViewHolder(parent: RecyclerView): ViewHolder {
    val binding = ItemSubscriptionBinding.inflate(inflater, parent, false)
    val holder = ViewHolder(binding)
    // Each holder gets its own LongRef, so the throttling is per row.
    binding.checkBox.setOnClickListener(ThrottledClickListener(Ref.LongRef(), this, holder))
    return holder
  }

  override fun isForItem(item: Any, list: List<Any>): Boolean = item is SubscriptionItem

  override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val holder = viewHolder as ViewHolder
    val subscription = item as SubscriptionItem
    holder.item = subscription
    holder.binding.checkBox.isSelected = subscription.id in subscribedIds
    // A selection update leaves the title as it is.
    if (Payload.UPDATE_SELECTION !in payloads) {
      holder.binding.title.text = subscription.name
    }
  }

  class ViewHolder(val binding: ItemSubscriptionBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var item: SubscriptionItem
  }

  /**
   * Payloads of notifyItemChanged for these rows.
   */
  enum class Payload {
    /** Only the check box of the row changed. */
    UPDATE_SELECTION
  }
}
