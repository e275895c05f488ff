package events

/**
 * Payment of a listed order started (the pay button of the order list).
 */
typealias OrderAnalyticsEvent = PaymentStartEvent
