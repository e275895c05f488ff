package events

/**
 * A size picked on the product card.
 */
typealias SizeSelectedEvent = SelectSizeEvent
