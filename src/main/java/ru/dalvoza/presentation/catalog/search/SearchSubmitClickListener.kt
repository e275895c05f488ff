/*
 * Click handler that submits the fragment's current query, at most once per debounce window.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

class SearchSubmitClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (currentTime > lastClickTime.element) {
            // A click at 3000 sets the next allowed time to 3500, so a double tap sends only one
            // submit.
            lastClickTime.element = currentTime + 500L
            fragment.presenter.submitQuery(fragment.searchQuery)
        }
    }
}
