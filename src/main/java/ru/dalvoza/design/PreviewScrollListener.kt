/*
 * Keeps PreviewStrip's dots in step with the RecyclerView. On every scroll-state change, whatever
 * the state, it asks the strip's PagerSnapHelper for the snapped view and selects that item's dot.
 */
package ru.dalvoza.design

import androidx.recyclerview.widget.RecyclerView

class PreviewScrollListener(private val previews: PreviewStrip) : RecyclerView.OnScrollListener() {

    /**
     * -1 means nothing has been selected yet, so the first snapped position is always passed on.
     */
    private var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        val snapHelper = previews.previewsSnapHelper
        val layoutManager = recyclerView.layoutManager
        val snapView = layoutManager?.let { snapHelper.findSnapView(it) }
        val currentPosition = if (snapView != null) layoutManager.getPosition(snapView) else -1
        if (currentPosition == -1) return
        // the same snapped item can be reported more than once
        if (lastPosition == currentPosition) return

        previews.selectDot(currentPosition)

        lastPosition = currentPosition
    }

}
