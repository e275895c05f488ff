package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The LongRef comes fresh from createViewHolder, so the 500 ms window covers one text row only.
 */
class TextItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: TextItemAdapter,
    private val holder: TextItemAdapter.TextViewHolder
) : View.OnClickListener {

    // Ignores clicks that come within 500 ms of the last handled one
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            adapter.itemClickListener.invoke(holder.adapterPosition)
        }
    }
}
