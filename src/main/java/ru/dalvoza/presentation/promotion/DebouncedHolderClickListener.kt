package ru.dalvoza.presentation.promotion

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class DebouncedHolderClickListener(
        private val lastClickTime: Ref.LongRef,
        private val holder: PromotionDelegate.Holder,
        private val delegate: PromotionDelegate
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Same 500 ms window. A click where holder.adapterPosition is NO_POSITION still uses up the window but
        // calls nothing.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                delegate.itemClickListener(holder.adapterPosition)
            }
        }
    }
}
