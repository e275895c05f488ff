package goods

/**
 * The goods (product cards) feature, registered with the feature registry at start.
 */
object GoodsFeature
