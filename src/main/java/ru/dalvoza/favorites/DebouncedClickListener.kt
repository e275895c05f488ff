/*
 * Throttles clicks into tab-visibility re-checks by the fragment's presenter.
 */
package ru.dalvoza.favorites

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: FavoritePagesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // Stores the time up to which clicks are ignored; e.g. a click at 1000 ms blocks
            // clicks up to and including 1500 ms.
            lastClickTime.element = currentTime + 500L
            fragment.presenter.checkTabVisibility()
        }
    }
}
