/*
 * Forwards the holder's adapter position, from c(), to the adapter's itemClickListener, dropping
 * rapid repeat clicks.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class VideoClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: VideoItemDelegate,
    private val holder: VideoItemDelegate.VideoViewHolder
) : View.OnClickListener {
    
    // Ignores clicks that come within 500 ms of the last handled one
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if(elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            // c() returns adapterPosition, which can be RecyclerView.NO_POSITION (-1) when the
            // holder has no current position.
            adapter.itemClickListener.invoke(holder.c())
        }
    }
}
