/*
 * Throttled click handler that calls the presenter's confirm handler, the same one the dialog's
 * ConfirmClickListener calls.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class SaveClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: ReclamationDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        // Ignores repeated clicks within 500 ms
        if (now > lastClick.element) {
            // Sets the next allowed time 500 ms ahead, so a click at 2000 ms blocks repeats until
            // after 2500 ms.
            lastClick.element = now + 500L
            fragment.presenter.onConfirmClicked()
        }
    }
}
