package spay.sdk.core

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SessionIdResponseBody

/** Answer of the session call as the repository hands it over. */
typealias SessionIdResponse = ContentResponse<SessionIdResponseBody>
