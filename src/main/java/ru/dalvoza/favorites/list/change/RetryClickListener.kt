/*
 * Debounced click handler that asks the presenter to reload the tag list for the current mode.
 */
package ru.dalvoza.favorites.list.change

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class RetryClickListener(
    private val lastClickTime: Ref.LongRef, private val fragment: ChangeFavoriteListFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val thisTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (thisTime > lastClickTime.element) {
            // Pushes the next accepted time 500 ms ahead, so taps before then are dropped.
            lastClickTime.element = thisTime + 500L
            fragment.presenter.reloadTags()
        }
    }
}
