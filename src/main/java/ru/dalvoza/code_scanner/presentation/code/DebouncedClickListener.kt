/*
 * Calls EnterCodeFragment.returnResult on click. It drops any click within 500 ms of the last
 * accepted one, tracked in the caller's LongRef.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
  val lastClickTime: Ref.LongRef,
  val fragment: EnterCodeFragment,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClickTime.element) {
      lastClickTime.element = now + 500L
      val companion = EnterCodeFragment.Companion
      fragment.returnResult()
    }
  }
}
