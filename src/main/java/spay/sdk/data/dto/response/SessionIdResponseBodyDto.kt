/*
 * Maps the session answer onto SessionIdResponseBody.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.SessionIdResponseBody

data class SessionIdResponseBodyDto(
    val sessionId: String?,
    val state: String?,
    val nonce: String?,
    val deeplink: String?,
    val isBnplEnabled: Boolean?,
) : DataDtoInterface<SessionIdResponseBody> {
    /**
     * A missing sessionId becomes an empty string, while state, nonce, deeplink and the instalment
     * flag stay nullable.
     */
    override fun toModel() = SessionIdResponseBody(sessionId.orEmpty(), state, nonce, deeplink, isBnplEnabled)
}
