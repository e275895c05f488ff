/*
 * Debounced click for a product row. When the value of c() is not NO_POSITION and the delegate's
 * isClickDisabled is false, it routes the position to the menu's selected or unselected handler,
 * depending on whether selectedItems contains listener.item.
 */
package ru.dalvoza.product

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DebouncedProductClickListener(
    private val lastClickTime: Ref.LongRef,
    private val viewHolder: ProductDelegate.PositionProvider,
    private val delegate: ProductDelegate,
    private val listener: ProductDelegate.PositionProvider,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            val position = viewHolder.c()
            if (position != RecyclerView.NO_POSITION && !delegate.isClickDisabled) {
                // Membership is checked at click time, so selection changes made after the
                // listener is set take effect.
                if (delegate.selectedItems.contains(listener.item)) {
                    delegate.menu.onSelectedProductClick(position)
                } else {
                    delegate.menu.onUnselectedProductClick(position)
                }
            }
        }
    }
}
