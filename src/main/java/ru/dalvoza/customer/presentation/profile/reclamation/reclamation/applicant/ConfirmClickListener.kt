/*
 * Debounced click handler that submits the application through the fragment's presenter.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
  private val lastClickTime: Ref.LongRef,
  private val view: ApplicantFragment
) : View.OnClickListener {

  override fun onClick(view: View?) {
    val currentTime = SystemClock.elapsedRealtime()
    // Clicks within 500 ms of the last accepted one are ignored, so a quick double tap submits
    // once.
    if (currentTime > lastClickTime.element) {
      lastClickTime.element = currentTime + 500L
      this.view.presenter.submitApplication()
    }
  }
}
