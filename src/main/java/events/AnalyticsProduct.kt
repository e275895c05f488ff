package events

/**
 * A product as product events report it.
 */
typealias AnalyticsProduct = CartItem
