package ru.dalvoza.design

import androidx.recyclerview.widget.RecyclerView

class PreviewScrollListener(private val previews: PreviewStrip) : RecyclerView.q_2() {

    private var lastPosition = -1

    override fun c(state: Int, recyclerView: RecyclerView) {
        val snapHelper = previews.previewsSnapHelper
        val layoutManager = recyclerView.layoutManager
        val snapView = layoutManager?.let { snapHelper.d(it) }
        val currentPosition = if (snapView != null) RecyclerView.LayoutManager.M(snapView) else -1
        // No layout manager or no snapped view gives -1, and the dots keep their current
        // selection.
        if (currentPosition == -1) return
        // the same snapped item can be reported more than once
        if (lastPosition == currentPosition) return

        previews.selectDot(currentPosition)

        // Stored only after a successful select, so a repeated report of this item is skipped.
        lastPosition = currentPosition
    }

}
