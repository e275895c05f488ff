// Stand-in for com.google.android.material (not served on Maven Central): an ImageView clipped to the outline of its background shape.
package com.google.android.material.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class ShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {
    init {
        clipToOutline = true
    }
}
