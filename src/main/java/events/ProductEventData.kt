package events

/**
 * The product an analytics event of the product card describes.
 */
typealias ProductEventData = CartItem
