/*
 * Refreshes the fragment's presenter on click and ignores repeat taps that come within 500 ms.
 */
package ru.dalvoza.presentation.promotion

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val ref: Ref.LongRef,
    private val fragment: PromotionsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > ref.element) {
            // The shared ref stores the earliest time the next tap may pass.
            ref.element = now + 500
            fragment.presenter.refresh()
        }
    }
}
