/*
 * Routes a button tap to the fragment presenter's onRegionClicked, dropping repeat taps through a
 * shared LongRef deadline.
 */
package ru.dalvoza.region.select

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ButtonClickDebouncer(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SelectRegionFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val aboutCurrentTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored
        if (aboutCurrentTime > lastClickTime.element) {
            // Saves a deadline, not the tap time: a tap at 1000 stores 1500, so taps up to 1500 do
            // nothing.
            lastClickTime.element = aboutCurrentTime + 500L
            fragment.presenter.onRegionClicked()
        }
    }
}
