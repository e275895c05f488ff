/*
 * Draws dot indicators for a RecyclerView inside a ConstraintLayout container. setDotCount
 * rebuilds the dots as a packed horizontal chain, bottom-aligned to the RecyclerView. selectDot
 * gives one dot the selected drawable and the rest the unselected one. selectedIndex outlives
 * rebuilds, so the same dot is selected again afterwards.
 */
package ru.dalvoza.design

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx

class PreviewStrip(
    private val recyclerView: RecyclerView,
    private val containerView: ViewGroup,
    val previewsSnapHelper: PagerSnapHelper,
    private val bottomMargin: Int?,
) {

    private val parentId = recyclerView.id
    /**
     * 0 equals ConstraintLayout's PARENT_ID, so both ends of the chain are constrained to the
     * container itself.
     */
    private val startMargin: Int = 0
    private val endMargin: Int = 0
    private var dots: List<View> = emptyList()

    private val selectedDrawable =
        ContextCompat.getDrawable(recyclerView.context, R.drawable.shape_oval_black)!!
    private val unselectedDrawable =
        ContextCompat.getDrawable(recyclerView.context, R.drawable.shape_oval_grey)!!

    private var selectedIndex: Int = 0

    fun selectDot(position: Int) {
        // Out-of-range positions are ignored and leave selectedIndex unchanged.
        if (dots.isNotEmpty() && position < dots.size) {
            for (i in dots.indices) {
                dots[i].background = if (position == i) selectedDrawable else unselectedDrawable
            }
            if (dots.size == 1) {
                dots.first().visibility = View.GONE
            }
            selectedIndex = position
        }
    }

    fun setDotCount(count: Int) {
        // An unchanged count keeps the existing dots, so repeated calls rebuild nothing.
        if (dots.size == count) return
        for (i in dots.indices) {
            containerView.removeView(dots[i])
        }
        if (count == 0) {
            dots = emptyList()
            return
        }
        val dotSize = dpToPx(8)
        val dotMargin = dpToPx(3)
        val lastIndex = count - 1
        dots = arrayListOf<View>().apply dotList@{
            containerView.apply {
                for (i in 0 until count) {
                    val newDot = View(context)
                    // addView must come first, because it gives the view the container's default
                    // layout params. The cast below needs these to be
                    // ConstraintLayout.LayoutParams.
                    addView(newDot)
                    // Constraints refer to views by id, so each dot needs a unique one.
                    newDot.id = View.generateViewId()
                    newDot.isSaveEnabled = false
                    val params = newDot.layoutParams as ConstraintLayout.LayoutParams
                    params.width = dotSize
                    params.height = dotSize
                    if (i == 0) params.startToStart = startMargin
                    if (i == lastIndex) params.endToEnd = endMargin
                    // Each dot is linked both ways to the previous one, forming the chain. For 3
                    // dots: dot0 start to parent, dot0 and dot1 linked, dot1 and dot2 linked, dot2
                    // end to parent. With one dot this range is empty.
                    if (i in 1..lastIndex) {
                        val previousView = this@dotList[i - 1]
                        params.startToEnd = previousView.id
                        (previousView.layoutParams as ConstraintLayout.LayoutParams).endToStart = newDot.id
                    }
                    params.bottomToBottom = parentId
                    params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    bottomMargin?.let { params.bottomMargin = dpToPx(it) }
                    params.marginStart = dotMargin
                    params.marginEnd = dotMargin
                    add(newDot)
                }
            }
        }
        // Reapplies the old selection to the new dots. If it is now out of range, no dot gets a
        // background.
        selectDot(selectedIndex)
    }

}
