/*
 * Enables the fragment's Ready button only while isCodeValid accepts the field's current text.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.text.Editable
import android.text.TextWatcher

class InputWatcher(
  val fragment: EnterCodeFragment,
) : TextWatcher {
  override fun beforeTextChanged(
    sequence: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }

  override fun onTextChanged(
    sequence: CharSequence,
    start: Int,
    before: Int,
    count: Int,
  ) {
  }

  override fun afterTextChanged(editable: Editable) {
    val companion = EnterCodeFragment.Companion
    // afterTextChanged sees the finished text, such as the empty field after a clear.
    fragment.views.tvReady.isEnabled = fragment.isCodeValid(editable)
  }
}
