package spay.sdk.core

/**
 * A successful gateway answer that came without a body.
 */
class NullBodyException(message: String) : RuntimeException(message)
