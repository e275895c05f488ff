/*
 * Forwards taps on the fragment's reload button to presenter.getRefundMethods and drops repeats.
 * The LongRef holds the earliest time at which a further tap is accepted.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReloadClickListener(
  private val lastClickTime: Ref.LongRef,
  private val fragment: RefundTypeFragment,
) : View.OnClickListener {

  // Ignores clicks that come within 500 ms of the last handled one.
  override fun onClick(v: View) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // The comparison is strictly greater, so a tap at exactly the stored mark is still ignored.
    if (elapsedRealtime > lastClickTime.element) {
      lastClickTime.element = elapsedRealtime + 500L
      fragment.presenter.getRefundMethods()
    }
  }
}
