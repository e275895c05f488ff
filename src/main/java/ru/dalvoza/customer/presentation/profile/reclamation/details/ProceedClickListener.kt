/*
 * Sends a view click to the presenter's proceed handler, throttled through a shared timestamp.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ProceedClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: ReclamationDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        // Ignores repeated clicks within 500 ms
        if (now > lastClick.element) {
            // A strict comparison above means a click landing exactly at the stored time, say 1500
            // ms, is still ignored.
            lastClick.element = now + 500L
            fragment.presenter.onProceedClicked()
        }
    }
}
