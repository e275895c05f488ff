/*
 * Maps the gateway's instalment plan onto PaymentPlanBnplResponseBody, turning missing flags,
 * schedules and payment fields into false, empty or zero.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

data class PaymentPlanBnplResponseBodyDto(
    val isBnplEnabled: Boolean?,
    val graphBnpl: GraphBnplDto?,
    val offerText: String?,
    val buttonBnpl: ButtonBnplDto?,
) : DataDtoInterface<PaymentPlanBnplResponseBody> {

    data class GraphBnplDto(
        val header: String?,
        val content: String?,
        val payments: List<PaymentDto>?,
    )

    data class PaymentDto(
        val date: String?,
        val amount: Int?,
        val currencyCode: String?,
    )

    data class ButtonBnplDto(
        val header: String?,
        val content: String?,
        val activeButtonLogo: String?,
        val inactiveButtonLogo: String?,
    )

    /**
     * isBnplEnabled is true only when the gateway sent true; null and false both give false.
     * GraphBnpl is built even when graphBnpl is absent, with null texts and no payments.
     */
    override fun toModel() = PaymentPlanBnplResponseBody(
        isBnplEnabled = isBnplEnabled == true,
        graphBnpl = PaymentPlanBnplResponseBody.GraphBnpl(
            header = graphBnpl?.header,
            content = graphBnpl?.content,
            payments = graphBnpl?.payments.orEmpty().map {
                /**
                 * Each payment's Int amount widens to Long and null gives 0, so {date: null,
                 * amount: 1500, currencyCode: null} becomes Payment("", 1500, "").
                 */
                PaymentPlanBnplResponseBody.Payment(it.date.orEmpty(), it.amount?.toLong() ?: 0L, it.currencyCode.orEmpty())
            },
        ),
        offerText = offerText,
        buttonBnpl = buttonBnpl?.let {
            // Unlike the graph, a missing button stays null.
            PaymentPlanBnplResponseBody.ButtonBnpl(it.header, it.content, it.activeButtonLogo, it.inactiveButtonLogo)
        },
    )
}
