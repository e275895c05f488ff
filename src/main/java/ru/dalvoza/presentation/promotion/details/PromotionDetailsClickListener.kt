/*
 * A throttled click listener that asks the presenter to show the promotion info.
 */
package ru.dalvoza.presentation.promotion.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PromotionDetailsClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PromotionFragment
) : View.OnClickListener {
    override fun onClick(p: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The same gate as the action listener: a click at 2000 ms blocks everything up to and
        // including 2500 ms.
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500L
            fragment.presenter.onInfoClick()
        }
    }
}
