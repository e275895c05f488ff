package events

/**
 * Raised on the auth event stream when the server rejects the stored token.
 */
object TokenExpiredEvent
