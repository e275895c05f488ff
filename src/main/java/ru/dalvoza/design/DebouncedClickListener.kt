/*
 * Runs the given action on click at most once per 500 ms window. The deadline lives in a LongRef,
 * so several listeners can share one window.
 */
package ru.dalvoza.design

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val action: kotlin.Function0<Unit>
) :
    View.OnClickListener {

    override fun onClick(
        v: View?
    ) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            action.invoke()
        }
    }

}
