package spay.sdk.domain.model.response

/**
 * The instalment plan offered for the order: its schedule, its offer text and the button that
 * switches it on.
 */
data class PaymentPlanBnplResponseBody(
    val isBnplEnabled: Boolean,
    val graphBnpl: GraphBnpl,
    val offerText: String?,
    val buttonBnpl: ButtonBnpl?,
) {
    data class GraphBnpl(
        val header: String?,
        val content: String?,
        val payments: List<Payment>,
    )

    data class Payment(
        val date: String,
        val amount: Long,
        val currencyCode: String,
    )

    data class ButtonBnpl(
        val header: String?,
        val content: String?,
        val activeButtonLogo: String?,
        val inactiveButtonLogo: String?,
    )
}
