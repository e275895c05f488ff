package spay.sdk.domain.model.response

/**
 * What the order screen shows: the cards, the instalment plan if offered, and whether the client
 * has more than one card.
 */
data class OrderScreenDataResponse(
    val listOfCardsResponseBody: ListOfCardsResponseBody,
    val paymentPlanBnplResponseBody: PaymentPlanBnplResponseBody?,
    val moreThanOneCard: Boolean = false,
)
