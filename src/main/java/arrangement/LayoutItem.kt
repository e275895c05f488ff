package arrangement

import android.graphics.Rect

/**
 * One laid-out item and the rect it takes.
 */
class LayoutItem(@JvmField val rect: Rect)
