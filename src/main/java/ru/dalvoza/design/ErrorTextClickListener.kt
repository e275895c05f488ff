/*
 * Reveals an error in two steps. The first click shows the message with its cause's message. It
 * then replaces itself with a CopyErrorClickListener, which copies the full report.
 */
package ru.dalvoza.design

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class ErrorTextClickListener (
    private val textView: TextView,
    private val throwable: Throwable,
    private val lastClickTime: Ref.LongRef
) :
    View.OnClickListener {

    override fun onClick(v:View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L

            val message = ErrorFormatter.getMessageWithCause(throwable)

            textView.text = message

            // A fresh ref starts at 0, so the copy listener is not held back by this click's 500
            // ms window.
            val lastClickedTime = Ref.LongRef()

            textView.setOnClickListener(
                CopyErrorClickListener(
                    textView, throwable, lastClickedTime
                )
            )
        }
    }
}
