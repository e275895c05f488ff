/*
 * Throttles taps on a delegate row and reports the holder's item together with its checkbox's
 * current selected state.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
  val lastClickTime: Ref.LongRef,
  val delegate: SubscriptionDelegate,
  val holder: SubscriptionDelegate.ViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Ignore repeated clicks within 500 ms
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // A tap at 2000 ms moves the window end to 2500, so any tap up to 2500 is ignored.
    if (elapsedRealtime > lastClickTime.element) {
      lastClickTime.element = elapsedRealtime + 500
      delegate.onItemClick.invoke(holder.item, holder.binding.checkBox.isSelected)
    }
  }
}
