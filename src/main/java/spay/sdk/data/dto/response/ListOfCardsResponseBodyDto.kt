/*
 * Maps the gateway's card list onto ListOfCardsResponseBody, filling the model's non-null fields
 * with defaults when the gateway leaves them out.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo

data class ListOfCardsResponseBodyDto(
    val userInfo: UserInfoDto?,
    val paymentToolInfo: List<PaymentToolInfoDto>?,
    val additionalCards: Boolean?,
    val orderAmount: OrderAmountDto?,
) : DataDtoInterface<ListOfCardsResponseBody> {

    data class PaymentToolInfoDto(
        val paymentId: Int?,
        val cardNumber: String?,
        val cardLogoUrl: String?,
        val paymentSystemType: String?,
        val productName: String?,
        val countAdditionalCards: Int?,
    ) {
        /**
         * A missing paymentId becomes 0.
         */
        fun toModel() = PaymentToolInfo(
            paymentId ?: 0, cardNumber, cardLogoUrl, paymentSystemType, productName, countAdditionalCards,
        )
    }

    data class OrderAmountDto(
        val amount: Int?,
        val currency: String?,
    )

    /**
     * A missing userInfo gives empty names and gender 0, and a missing card list stays null rather
     * than empty. An amount without values becomes zero and an empty currency, so {amount: null,
     * currency: null} gives OrderAmount(0, "").
     */
    override fun toModel() = ListOfCardsResponseBody(
        userInfo = (userInfo ?: UserInfoDto(null, null, null)).toModel(),
        paymentToolInfo = paymentToolInfo?.map { it.toModel() },
        additionalCards = additionalCards,
        orderAmount = orderAmount?.let { ListOfCardsResponseBody.OrderAmount(it.amount ?: 0, it.currency.orEmpty()) },
    )
}
