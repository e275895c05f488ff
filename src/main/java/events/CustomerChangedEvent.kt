package events

/**
 * The signed-in customer changed; null when the customer signed out.
 */
data class CustomerChangedEvent(val customerId: String?)
