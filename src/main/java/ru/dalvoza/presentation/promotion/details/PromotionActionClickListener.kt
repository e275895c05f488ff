/*
 * A click listener for the promotion action that calls the presenter's onActionClick at most once
 * per 500 ms window.
 */
package ru.dalvoza.presentation.promotion.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PromotionActionClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PromotionFragment
) : View.OnClickListener {
    override fun onClick(p: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500L
            fragment.presenter.onActionClick()
            fragment.presenter
        }
    }
}
