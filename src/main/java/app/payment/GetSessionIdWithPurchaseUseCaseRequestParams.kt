/*
 * Bundles an authorization string with the session-with-purchase request body for one call.
 */
package app.payment

import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

data class GetSessionIdWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val sessionIdWithPurchaseRequestBody: SessionIdWithPurchaseRequestBody
)
