/*
 * Moves the content view to the skeleton's scroll offset, then hides the skeleton.
 */
package ru.dalvoza.presentation.product

import androidx.core.widget.NestedScrollView

internal class ScrollToContentRunnable(private val vgContent: NestedScrollView, private val vgSkeleton: NestedScrollView) : Runnable {
    override fun run() {
        vgContent.scrollTo(0, vgSkeleton.scrollY)
        // The hide is posted after the scroll, so it runs on a later message-queue pass, once the
        // content is in place.
        vgContent.post(HideSkeletonRunnable(vgSkeleton))
    }
}
