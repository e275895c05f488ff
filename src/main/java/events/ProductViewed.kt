package events

/**
 * The user chose to pick the viewed product up now.
 */
typealias ProductViewed = PickupNowEvent
