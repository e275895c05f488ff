/*
 * Debounces clicks: a click calls the presenter's reload only after the stored time has passed,
 * then blocks later clicks for 500 ms.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReloadClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ShopsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            // The time is held in a passed-in reference, so any listeners given the same reference
            // share one 500 ms window.
            lastClickTime.element = elapsedRealtime + 500L
            fragment.getPresenter().reload()
        }
    }
}
