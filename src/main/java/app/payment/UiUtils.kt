/*
 * Small helpers: one treats a null Int as zero, one formats an amount whose last two digits are
 * the fraction as a comma-decimal string with space-grouped thousands, and one hides the soft
 * keyboard.
 */
package app.payment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

fun Int?.unboxOrZero(): Int {
        return this ?: 0
    }

fun Long.formatAmount(): String {
    return when {
        // Two digits are all fraction, so 45 gives 0,45.
        this.toString().length == 2 -> {
            "0," + this
        }

        this.toString().length > 2 -> {
            var string = toString()
            // Puts the comma before the last two digits, so 123456 becomes 1234,56.
            string = string.substring(0, string.length - 2) + "," +
                    string.substring(string.length - 2)
            // Separate every three digits of the integer part with a space
            var counter = 0
            // Walks left from the last integer digit and inserts a space after every third digit,
            // never before the first one. Going right to left keeps each insert from shifting the
            // indices still to be visited. For example, 1234,56 becomes 1 234,56.
            for (i in string.length - 4 downTo 0 step 1) {
                counter++
                if (counter != 0 && counter % 3 == 0 && i != 0) {
                    string = string.replaceRange(i, i, " ")
                }
            }
            // A zero fraction is dropped with its comma: 150000 becomes 1 500,00 and then 1 500.
            if (string[string.length - 1] == '0' && string[string.length - 2] == '0') {
                val indexStart = string.length - 3
                val indexEnd = string.length
                string = if (indexEnd < indexStart) {
                    throw IndexOutOfBoundsException(
                        "End index (" + indexEnd + ") is less than start index ("
                                + indexStart + ")."
                    )
                } else if (indexEnd == indexStart) {
                    string.subSequence(0, string.length)
                } else {
                    val sb = StringBuilder(string.length - (indexEnd - indexStart))
                    sb.append(string, 0, indexStart)
                    sb.append(string, indexEnd, string.length)
                    sb.toString()
                }.toString()
            }
            string
        }

        else -> this.toString() + ",0"
    }
}

fun FragmentActivity.hideKeyboard(view: View) {
    val imm = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // Flag 0 requests no extra hide options; the view's window token identifies which window's
    // keyboard to hide.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
