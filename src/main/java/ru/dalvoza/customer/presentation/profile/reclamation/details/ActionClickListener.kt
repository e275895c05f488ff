/*
 * Sends a view click to the presenter's submit handler, throttled by a timestamp shared through a
 * Ref.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: ReclamationDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        // Ignores repeated clicks within 500 ms
        if (now > lastClick.element) {
            // Stores the next allowed time: a click at 1000 ms blocks others until after 1500 ms.
            lastClick.element = now + 500L
            fragment.presenter.onSubmitClicked()
        }
    }
}
