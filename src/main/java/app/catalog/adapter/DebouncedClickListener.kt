/*
 * Forwards clicks on one product image to the adapter's onItemClick with the holder's current
 * position, dropping repeats. The LongRef holds the earliest time at which the next click is
 * accepted.
 */
package app.catalog.adapter

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: ProductImageAdapter,
    private val holder: ProductImageAdapter.ProductImageViewHolder
) : View.OnClickListener {

    // Ignores clicks that come within 500 ms of the last accepted one.
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            val position = holder.bindingAdapterPosition
            // Skips the click while the holder has no adapter position, such as during removal.
            if (position != RecyclerView.NO_POSITION) adapter.onItemClick(position)
        }
    }

}
