/*
 * Copies the full error report from ErrorFormatter to the clipboard on click and shows a toast.
 * Clicks are debounced through a LongRef that may be shared with other listeners.
 */
package ru.dalvoza.design

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class CopyErrorClickListener(
    private val view: TextView,
    private val error: Throwable,
    private val lastClickTime: Ref.LongRef
) : View.OnClickListener {

    override fun onClick(
        v:View?
    ) {
        val now = SystemClock.elapsedRealtime()
        // The ref holds a deadline, not the last click time: a click at 10 000 ms sets it to 10
        // 500, so a click at 10 300 is ignored.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L

            val message = ErrorFormatter.getFullReport(error)

            val clipboard =
                view.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

            val clip: ClipData = ClipData.newPlainText("Error Stack", message)
            clipboard?.setPrimaryClip(clip)

            Toast.makeText(
                view.context, "Error info copied!", Toast.LENGTH_SHORT
            ).show()
        }
    }

}
