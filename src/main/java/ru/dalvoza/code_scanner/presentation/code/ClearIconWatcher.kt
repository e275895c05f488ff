/*
 * Shows or hides EnterCodeFragment's clear icon on every text change. It reads
 * fragment.views.ivClear each time, so it should only be attached while those views exist.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearIconWatcher(
  val fragment: EnterCodeFragment,
) : TextWatcher {
  override fun beforeTextChanged(
    sequence: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }

  override fun onTextChanged(
    sequence: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) {
    // Null counts as empty, so deleting the last character hides the icon and typing one shows it.
    if (sequence == null || sequence.isEmpty()) {
      val companion = EnterCodeFragment.Companion
      val ivClear = fragment.views.ivClear
      ivClear.visibility = View.GONE
    } else {
      val companion = EnterCodeFragment.Companion
      val ivClear = fragment.views.ivClear
      ivClear.visibility = View.VISIBLE
    }
  }

  override fun afterTextChanged(editable: Editable?) {
  }
}
