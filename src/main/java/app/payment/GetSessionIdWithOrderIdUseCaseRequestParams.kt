package app.payment

import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody

/**
 * Pairs the authorization value with the order-id session request body.
 */
internal data class GetSessionIdWithOrderIdUseCaseRequestParams(
  val authorization: String,
  val sessionIdWithOrderIdRequestBody: SessionIdWithOrderIdRequestBody
)
