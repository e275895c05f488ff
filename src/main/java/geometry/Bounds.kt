package geometry

/**
 * The edges of the area a layout places its items in, in pixels.
 */
data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
