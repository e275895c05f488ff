/*
 * Click handler that routes back with UiEvent.BACK, at most once per debounce window.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View

import app.navigation.UiEvent

import kotlin.jvm.internal.Ref

class SearchDebounceClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (currentTime > lastClickTime.element) {
            // The stored value is the next time a click may pass: a click at 1000 stores 1500, so
            // one at 1400 is dropped and one at 1501 goes through.
            lastClickTime.element = currentTime + 500L
            fragment.router.backTo(UiEvent.BACK)
        }
    }
}
