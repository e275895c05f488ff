/*
 * Debounced click handler that hides the keyboard and then submits the application through the
 * fragment's presenter.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.hideKeyboard

class SubmitClickListener(
  private val lastClickTime: Ref.LongRef,
  private val view: ApplicantFragment
) : View.OnClickListener {

  override fun onClick(view: View?) {
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime > lastClickTime.element) {
      // The limit moves to 500 ms past now before the presenter is called, so a second tap inside
      // that window is dropped.
      lastClickTime.element = currentTime + 500L
      this.view.hideKeyboard()
      this.view.presenter.submitApplication()
    }
  }
}
