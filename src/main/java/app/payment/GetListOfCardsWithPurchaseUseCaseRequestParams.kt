/*
 * Request params that pair an authorization string with the body used to fetch cards with purchase
 * data.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

data class GetListOfCardsWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody
)
