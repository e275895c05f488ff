package app.support

import arrangement.LayoutSpec

/**
 * Space arithmetic of a layout.
 */
object Spacing {
    /**
     * The space the items leave free; never negative.
     */
    @JvmStatic
    fun remainingSpace(spec: LayoutSpec): Int = maxOf(0, spec.available - spec.used)
}
