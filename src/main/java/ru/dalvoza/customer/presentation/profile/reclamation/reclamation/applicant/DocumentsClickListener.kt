/*
 * Debounced click handler that opens the documents picker through the fragment's presenter.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DocumentsClickListener(
  private val lastClickTime: Ref.LongRef,
  private val view: ApplicantFragment
) : View.OnClickListener {

  override fun onClick(this_Documents_View: View?) {
    val currentTime = SystemClock.elapsedRealtime()
    // The limit lives in the passed Ref.LongRef, so listeners given the same reference share one
    // 500 ms window.
    if (currentTime > lastClickTime.element) {
      lastClickTime.element = currentTime + 500L
      view.presenter.onDocumentsClicked()
    }
  }
}
