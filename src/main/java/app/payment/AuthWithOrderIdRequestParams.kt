/*
 * Pairs an authorization string with an auth-with-order-id request body.
 */
package app.payment

import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody

internal data class GetAuthWithOrderIdUseCaseRequestParams(
  val authorization: String,
  val authWithOrderIdRequestBody: AuthWithOrderIdRequestBody
)
