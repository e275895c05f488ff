/*
 * Asks the fragment to dismiss without reporting any control result, using the same 500 ms guard
 * against repeated clicks.
 */
package ru.dalvoza.presentation.design.dialog

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DismissClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AlertBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // Listeners built with the same LongRef share this window, so one accepted click
            // blocks all of them.
            lastClickTime.element = now + 500L
            fragment.dismissIfAllowed()
        }
    }

}
