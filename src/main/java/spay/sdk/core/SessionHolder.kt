package spay.sdk.core

/**
 * Owns the payment session's timer: told when the session's time has run out (SessionTimeoutLambda
 * is its timer's callback).
 */
interface SessionHolder {
    fun onTimeout(time: Long)
}

/** The owner a session timer is made for; it is also its SessionHolder. */
interface ProductQuantity
