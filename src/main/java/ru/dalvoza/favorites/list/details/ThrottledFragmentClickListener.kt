/*
 * Calls showEmpty on the fragment at most once per CLICK_DELAY; listeners given the same LongRef
 * throttle together.
 */
package ru.dalvoza.favorites.list.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledFragmentClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: FavoriteListDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A click at 1000 ms stores 1500, so further clicks up to 1500 ms are dropped.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + CLICK_DELAY
            fragment.showEmpty()
        }
    }

    companion object {

        // ignore all clicks that are in between
        private const val CLICK_DELAY = 500L
    }
}
