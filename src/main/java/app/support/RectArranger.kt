package app.support

import arrangement.LayoutItem
import arrangement.LayoutSpec
import java.util.LinkedList

/**
 * Moves the rects of laid-out items within the space of a layout.
 */
interface RectArranger {
    fun arrange(spec: LayoutSpec, list: LinkedList<LayoutItem>)
}
