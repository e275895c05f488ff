package spay.sdk.domain.model.response

/**
 * The client's cards for this order, with the order amount and whether more cards exist than listed.
 */
data class ListOfCardsResponseBody(
    val userInfo: UserInfo,
    val paymentToolInfo: List<PaymentToolInfo>?,
    val additionalCards: Boolean?,
    val orderAmount: OrderAmount?,
) {
    data class OrderAmount(
        val amount: Int,
        val currency: String,
    )
}
