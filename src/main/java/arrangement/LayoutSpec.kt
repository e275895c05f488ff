package arrangement

/**
 * The space a layout has and the part of it its items take.
 */
data class LayoutSpec(val available: Int, val used: Int)
