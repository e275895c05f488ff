/*
 * Handles the keyboard's Done action on the code field, returning a valid code through the
 * fragment and only consuming an invalid one.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class DoneActionListener(
  val fragment: EnterCodeFragment,
) : TextView.OnEditorActionListener {
  override fun onEditorAction(
    textView: TextView?,
    actionId: Int,
    event: KeyEvent?,
  ): Boolean {
    val companion = EnterCodeFragment.Companion
    // Returning false for any other action leaves it to the default editor handling.
    if (actionId != EditorInfo.IME_ACTION_DONE) {
      return false
    }
    val text: Editable = fragment.views.etCode.text
    if (fragment.isCodeValid(text)) {
      fragment.returnResult()
    }
    return true
  }
}
