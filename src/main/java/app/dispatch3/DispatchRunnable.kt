/*
 * Runs one of several fixed actions, chosen by kind, on a single untyped target. Each kind casts
 * target to its own type. A kind paired with a target of the wrong type therefore fails with
 * ClassCastException when run() executes.
 */
package app.dispatch3

import androidx.compose.foundation.text.NavigationHelper

import androidx.media3.exoplayer.source.m_2

import androidx.work.impl.background.systemalarm.c_2

import com.appsflyer.internal.AFc1sSDK

import a6.n_2

class DispatchRunnable(
    target: Any,
    kind: Int
) : Runnable {
    val target: Any
    val kind: Int

    init {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val period = target as m_2
                // The call on r is skipped when M is true, and r!! throws if r is null.
                if (!period.M) {
                    period.r!!.c(period)
                }
            }
            1 -> {
                NavigationHelper.requireNonNull(target)
                // This branch always ends with a NullPointerException
                throw NullPointerException()
            }
            2 -> c_2.c(target as c_2)
            3 -> AFc1sSDK.a(target as AFc1sSDK)
            else -> {
                // Every kind other than 0 to 3 lands here.
                val delegate = target as n_2
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                // The same popupShowing value is passed to t and then stored in m.
                delegate.m = popupShowing
            }
        }
    }
}
