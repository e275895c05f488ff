/*
 * Empties the code field and hides the error label on click, with clicks debounced by 500 ms.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ClearInputClickListener(
  val lastClickTime: Ref.LongRef,
  val fragment: EnterCodeFragment,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    val now = SystemClock.elapsedRealtime()
    // An accepted click at 1000 ms stores 1500, so a click at 1500 is dropped and one at 1501
    // passes.
    if (now > lastClickTime.element) {
      lastClickTime.element = now + 500L
      val companion = EnterCodeFragment.Companion
      fragment.views.etCode.text = null
      val tvError = fragment.views.tvError
      tvError.visibility = View.GONE
    }
  }
}
