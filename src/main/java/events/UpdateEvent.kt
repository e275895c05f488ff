package events

/**
 * The scanned check changed.
 */
object UpdateEvent
