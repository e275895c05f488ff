package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Passes the holder's position to the adapter's click listener.
 */
class AdapterItemClickListener(val lastClickTime: Ref.LongRef, val adapter: SubscriptionsAdapter, val holder: SubscriptionsAdapter.SubscriptionViewHolder) : View.OnClickListener {
  override fun onClick(view: View) {
    // Ignore repeated clicks within 500 ms
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // The same throttle as ThrottledClickListener. LongRef starts at 0, so the first click always
    // passes.
    if (elapsedRealtime > lastClickTime.element) {
      lastClickTime.element = elapsedRealtime + 500
      adapter.itemClickListener.invoke(holder.adapterPosition)
    }
  }
}
