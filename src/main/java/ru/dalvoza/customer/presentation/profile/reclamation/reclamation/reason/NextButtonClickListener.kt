/*
 * Passes a click on the next button to the fragment's presenter, ignoring repeat clicks within 500
 * ms.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class NextButtonClickListener(
    private val ref: Ref.LongRef,
    private val selectReasonFragment: SelectReasonFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= ref.element) return
        // Example: a click at 1000 stores 1500, so clicks up to 1500 are dropped.
        ref.element = now + 500L
        selectReasonFragment.presenter.onNextClicked()
    }
}
