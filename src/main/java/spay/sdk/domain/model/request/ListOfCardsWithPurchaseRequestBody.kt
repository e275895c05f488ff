/*
 * Body that asks for the client's cards for a purchase without an order id.
 */
package spay.sdk.domain.model.request

data class ListOfCardsWithPurchaseRequestBody(
    val sessionId: String,
    val merchantLogin: String,
    val priorityCardOnly: Boolean?,
    val purchase: Purchase,
)
