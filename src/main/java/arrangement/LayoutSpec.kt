package arrangement

import geometry.Bounds

/**
 * The items of a layout as a block: the edges the block spans now, how many items it holds, and
 * the [bounds] it is placed in.
 */
class LayoutSpec(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
    @JvmField val itemCount: Int,
    @JvmField val bounds: Bounds,
)
