/*
 * Hides the skeleton view by setting it to GONE, which also frees its layout space;
 * ScrollToContentRunnable posts it.
 */
package ru.dalvoza.presentation.product

import android.view.View
import androidx.core.widget.NestedScrollView

internal class HideSkeletonRunnable(private val vgSkeleton: NestedScrollView) : Runnable {
    override fun run() {
        vgSkeleton.visibility = View.GONE
    }
}
