/*
 * Stacks three full-size layers in one frame, each standing for one state of a logo slot:
 * placeholder, loading block and image. LogoLoader switches which layer is visible. Subclasses may
 * add their own layers.
 */
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A logo slot: the image, a grey block shown while it loads, and a placeholder when there is none.
 */
abstract class LogoCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val logoImage: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        visibility = View.GONE
    }

    val logoShimmer: View = View(context).apply {
        setBackgroundColor(SHIMMER_COLOR)
        visibility = View.GONE
    }

    val logoPlaceholder: ImageView = ImageView(context).apply {
        setBackgroundColor(PLACEHOLDER_COLOR)
    }

    init {
        // Add order sets the stacking: placeholder at the bottom, shimmer above it, image on top.
        // The placeholder starts visible and the other two gone, so a slot that was never loaded
        // shows the placeholder.
        addView(logoPlaceholder, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(logoShimmer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(logoImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private companion object {
        const val SHIMMER_COLOR = 0xFFE0E0E0.toInt()
        const val PLACEHOLDER_COLOR = 0xFF9E9E9E.toInt()
    }
}
