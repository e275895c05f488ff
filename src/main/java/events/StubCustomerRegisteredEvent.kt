package events

import oa.UserIdEvent

/**
 * The device got a customer id; it names the user of the later events.
 */
data class StubCustomerRegisteredEvent(val customerId: String) : SilentEvent(), UserIdEvent {
    override val userId: String
        get() = customerId
}
