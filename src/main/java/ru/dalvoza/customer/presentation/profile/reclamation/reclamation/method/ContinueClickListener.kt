/*
 * Forwards taps on the fragment's continue button to presenter.confirm and drops repeats. The
 * LongRef holds the earliest time at which a further tap is accepted.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ContinueClickListener(
  private val lastClickTime: Ref.LongRef,
  private val fragment: RefundTypeFragment,
) : View.OnClickListener {

  // Ignores clicks that come within 500 ms of the last handled one.
  override fun onClick(v: View) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    if (elapsedRealtime > lastClickTime.element) {
      // For example, a tap at 1000 ms blocks further taps up to and including 1500 ms.
      lastClickTime.element = elapsedRealtime + 500L
      fragment.presenter.confirm()
    }
  }
}
