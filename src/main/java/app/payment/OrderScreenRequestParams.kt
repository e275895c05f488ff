/*
 * Groups the request bodies an order screen may need with the authorization string. The two
 * card-list bodies default to null, while the Bnpl plan body has no default and must be passed,
 * even as null.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

data class OrderScreenRequestParams(
    val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody? = null,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody? = null,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody?,
    val authorization: String
) {
    override fun toString(): String =
        "OrderScreenInteractorRequestParams(listOfCardsWithOrderIdRequestBody=$listOfCardsWithOrderIdRequestBody, " +
            "listOfCardsWithPurchaseRequestBody=$listOfCardsWithPurchaseRequestBody, " +
            "paymentPlanBnplRequestBody=$paymentPlanBnplRequestBody, authorization=$authorization)"
}
