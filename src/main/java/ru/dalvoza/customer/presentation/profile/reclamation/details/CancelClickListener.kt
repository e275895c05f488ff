/*
 * Sends a view click to the presenter's cancel handler, throttled the same way as the other click
 * listeners here.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CancelClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: ReclamationDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        // Ignores repeated clicks within 500 ms
        if (now > lastClick.element) {
            // Listeners given the same Ref throttle one another, since each writes the shared
            // next-allowed time.
            lastClick.element = now + 500L
            fragment.presenter.onCancelClicked()
        }
    }
}
