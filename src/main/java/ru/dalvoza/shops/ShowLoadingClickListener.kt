/*
 * Debounces clicks: a click calls the presenter's showLoading only after the stored time has
 * passed, then blocks later clicks for 500 ms.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ShowLoadingClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ShopsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            fragment.getPresenter().showLoading()
        }
    }
}
