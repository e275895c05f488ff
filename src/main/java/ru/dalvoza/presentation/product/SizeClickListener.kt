/*
 * Forwards callback.c() to the delegate's itemClickListener, dropping rapid repeat clicks.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class SizeClickListener(
    private val lastClickTime: Ref.LongRef,
    private val delegate: SizeDelegate,
    private val callback: SizeDelegate.SizeViewHolder,
) : View.OnClickListener {
    
    // Ignores clicks that come within 500 ms of the last handled one
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The comparison is strict: a click handled at 1000 ms stores 1500, so a click at 1500 is
        // dropped and one at 1501 passes.
        if(elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            delegate.itemClickListener.invoke(callback.c())
        }
    }
}
