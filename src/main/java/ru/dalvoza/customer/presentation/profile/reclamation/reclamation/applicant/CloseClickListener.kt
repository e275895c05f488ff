/*
 * Debounced click handler that closes the applicant screen through the fragment's presenter.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CloseClickListener(
  private val lastClickTime: Ref.LongRef,
  private val view: ApplicantFragment
) : View.OnClickListener {

  override fun onClick(view: View?) {
    val currentTime = SystemClock.elapsedRealtime()
    // A click passes only once elapsedRealtime is past the stored time, which then moves 500 ms
    // ahead: a click at 10000 stores 10500, so a click at 10300 is dropped.
    if (currentTime > lastClickTime.element) {
      lastClickTime.element = currentTime + 500L
      this.view.presenter.onCloseClicked()
    }
  }
}
