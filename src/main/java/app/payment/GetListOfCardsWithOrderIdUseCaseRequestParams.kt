/*
 * Bundles the authorization value with the card-list request body into one use-case parameter.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody

data class GetListOfCardsWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody,
)
