/*
 * Reports a CANCEL control result to the fragment and then asks it to dismiss, ignoring clicks
 * that come within 500 ms of an accepted one.
 */
package ru.dalvoza.presentation.design.dialog

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CancelClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AlertBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // Stores when the block ends: a click at 10000 ms drops any click up to 10500.
            lastClickTime.element = now + 500L
            fragment.controlResultClick(AlertBottomSheetFragment.ControlResult.CANCEL)
            fragment.dismissIfAllowed()
        }
    }

}
