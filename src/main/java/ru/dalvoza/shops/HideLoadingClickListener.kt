/*
 * Debounces clicks: a click calls the presenter's hideLoading only after the stored time has
 * passed, then blocks later clicks for 500 ms.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class HideLoadingClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ShopsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            // For example, a click at 1000 ms stores 1500, so a click at 1400 is ignored and a
            // click at 1501 goes through.
            lastClickTime.element = elapsedRealtime + 500L
            fragment.getPresenter().hideLoading()
        }
    }
}
