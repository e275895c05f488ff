/*
 * Reacts to a nullable flag by focusing the PIN code field on the host fragment and asking for the
 * soft keyboard; false and null leave the screen untouched.
 */
package spay.sdk.core

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class FocusInputLambda(
    private val context: Context,
    private val host: SPayFragment
): (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            val pinView = host.viewBinding.spaySlotpTietCode
            val requested = pinView.requestFocus()
            // The keyboard is requested only when the field actually took focus, so it opens over
            // the PIN field.
            if (requested) {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
