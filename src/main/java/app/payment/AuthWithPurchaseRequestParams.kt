/*
 * Bundles an authorization string with an auth-with-purchase request body so both travel together
 * as one immutable value.
 */
package app.payment

import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody

data class AuthWithPurchaseRequestParams(
    val authorization: String,
    val authWithPurchaseRequestBody: AuthWithPurchaseRequestBody,
) {
    override fun toString(): String = "GetAuthWithPurchaseUseCaseRequestParams(authorization=$authorization, authWithPurchaseRequestBody=$authWithPurchaseRequestBody)"
}
