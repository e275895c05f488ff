/*
 * Debounced confirm-button handler that hides the keyboard, then asks the fragment's presenter to
 * confirm.
 */
package ru.dalvoza.favorites.list.change

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.hideKeyboard

class ConfirmClickListener(private val lastClickTime: Ref.LongRef, private val fragment: ChangeFavoriteListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val thisTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (thisTime > lastClickTime.element) {
            // lastClickTime holds when clicks are accepted again: a click at 1000 ms sets 1500, so
            // one at 1400 or exactly 1500 is ignored.
            lastClickTime.element = thisTime + 500L
            fragment.hideKeyboard()
            (fragment.presenter as ChangeFavoriteListContract).confirm()
        }
    }
}
