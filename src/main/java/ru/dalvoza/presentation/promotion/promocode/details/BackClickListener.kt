package ru.dalvoza.presentation.promotion.promocode.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The "go back" button: closes the screen. Clicks within 500 ms of an accepted one are ignored.
 */
class BackClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PromoCodeDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.requireActivity().onBackPressed()
        }
    }
}
