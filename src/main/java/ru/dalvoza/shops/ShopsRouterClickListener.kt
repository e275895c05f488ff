/*
 * Debounces clicks: a click opens the router's screen with the fragment's router only after the
 * stored time has passed, then blocks later clicks for 500 ms.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ShopsRouterClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ShopsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            fragment.shopsRouter.screen().open(fragment.getRouter())
        }
    }
}
