/*
 * Body that asks for the client's cards for an existing order id.
 */
package spay.sdk.domain.model.request

data class ListOfCardsWithOrderIdRequestBody(
    val sessionId: String,
    val merchantLogin: String,
    val priorityCardOnly: Boolean?,
    val orderId: String,
)
