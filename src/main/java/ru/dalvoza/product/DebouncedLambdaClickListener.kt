/*
 * Debounced click that passes the value of provider.c() straight to the callback, which takes a
 * nullable Int, with no NO_POSITION check.
 */
package ru.dalvoza.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedLambdaClickListener(
    private val lastClickTime: Ref.LongRef,
    private val callback: (Int?) -> Unit,
    private val provider: ProductDelegate.PositionProvider,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            callback(provider.c())
        }
    }
}
