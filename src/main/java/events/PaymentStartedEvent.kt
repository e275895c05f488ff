package events

/**
 * Payment of an order started.
 */
typealias PaymentStartedEvent = PaymentStartEvent
