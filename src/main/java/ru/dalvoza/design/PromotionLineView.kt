package ru.dalvoza.design

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The promotion line of the product card; the product screen shows or hides it.
 */
class PromotionLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the promotion line is clicked. */
    fun interface OnPromotionClickListener {
        fun onPromotionClick()
    }
}
