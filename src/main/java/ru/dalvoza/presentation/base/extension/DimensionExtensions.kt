package ru.dalvoza.presentation.base.extension

import android.content.res.Resources

/**
 * This many dp in pixels of the device's screen, rounded.
 */
val Int.dp: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)

/**
 * This many dp in pixels of the device's screen, rounded.
 */
val Float.dp: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)

/**
 * The same conversions for callers that name them on an object.
 */
object DimensionExtensions {
    fun toPixels(dp: Int): Int = dp.dp

    fun dpToPx(dp: Int): Int = dp.dp
}
