package events

/**
 * The user viewed an item.
 */
typealias ItemViewedEvent = QaViewItemEvent
