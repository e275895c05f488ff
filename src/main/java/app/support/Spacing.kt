package app.support

import arrangement.LayoutSpec

/**
 * Space arithmetic of a layout.
 */
object Spacing {
    /**
     * The height the bounds leave free below or above the items; never negative.
     */
    @JvmStatic
    fun remainingSpace(spec: LayoutSpec): Int =
        maxOf(0, (spec.bounds.bottom - spec.bounds.top) - (spec.bottom - spec.top))
}
