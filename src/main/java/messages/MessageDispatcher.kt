package messages

/**
 * Hands short messages to the screen that is shown; the customer graph only passes it on.
 */
class MessageDispatcher
