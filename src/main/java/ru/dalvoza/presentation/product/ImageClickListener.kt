/*
 * Sends a tap on an image row to the adapter's item click with the row's position, but only once
 * the clock is past a deadline kept in the shared LongRef.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ImageClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: ImageAdapterDelegate,
    private val holder: ImageAdapterDelegate.ImageViewHolder
) : View.OnClickListener {

    // Ignores clicks that come within 500 ms of the last handled one
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            // adapterPosition is read at tap time, so it follows moved rows.
            adapter.itemClickListener.invoke(holder.adapterPosition)
        }
    }
}
