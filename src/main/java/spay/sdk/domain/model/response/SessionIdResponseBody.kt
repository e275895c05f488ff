package spay.sdk.domain.model.response

/**
 * A new payment session; state and nonce go to the bank app when the client signs in there.
 */
data class SessionIdResponseBody(
    val sessionId: String,
    val state: String?,
    val nonce: String?,
    val deeplink: String?,
    val isBnplEnabled: Boolean?,
)
