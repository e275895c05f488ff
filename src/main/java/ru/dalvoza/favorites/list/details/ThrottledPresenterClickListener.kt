/*
 * Calls hideLoading on the fragment's presenter and drops clicks within CLICK_DELAY of the last
 * accepted one.
 */
package ru.dalvoza.favorites.list.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledPresenterClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: FavoriteListDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            // The check now > element is strict, so a click exactly at the stored time is still
            // dropped.
            lastClickTime.element = now + CLICK_DELAY
            fragment.presenter.hideLoading()
        }
    }

    companion object {

        // ignore all clicks that are in between
        private const val CLICK_DELAY = 500L
    }
}
