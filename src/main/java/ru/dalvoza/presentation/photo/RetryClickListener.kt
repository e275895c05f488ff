/*
 * Debounced retry click that reports the holder's position to the delegate's callback. It uses the
 * same 500 ms per-row window as the remove listener, keyed on elapsedRealtime, so device clock
 * changes do not affect it.
 */
package ru.dalvoza.presentation.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class RetryClickListener(
    val lastClickTime: Ref.LongRef,
    val adapterCallback: PhotoItemDelegate,
    val holder: PhotoItemDelegate.PhotoViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            adapterCallback.callback.onRetryClick(holder.c())
        }
    }
}
