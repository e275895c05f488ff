/*
 * Calls the fragment presenter's onRefresh on click, dropping clicks that come within 500 ms of
 * the last accepted one.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ReclamationsFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        val current = SystemClock.elapsedRealtime()

        // E.g. a click accepted at 1000 ms stores 1500, so a click at 1400 is dropped and one at
        // 1501 passes.
        if (current > lastClickTime.element) {
            lastClickTime.element = current + 500L

            fragment
                .presenter
                .onRefresh()
        }
    }

}
