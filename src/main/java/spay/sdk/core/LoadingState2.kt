/*
 * Models the loading phases the SDK can show. Each phase carries a default text resource, which a
 * caller may replace with any UiText or with null.
 */
package spay.sdk.core

import app.payment.UiText
import app.payment.fromResource
import spay.sdk.R as SdkResources

sealed class LoadingState2 {

    /**
     * The base default is null, but every subclass here overrides it with its own resource, so the
     * text depends on which phase is built.
     */
    open val text: UiText? = null

    data class PaymentLoading(
        override val text: UiText? = fromResource(SdkResources.string.spay_pay_loading_text)
    ) : LoadingState2()

    data class CreateOtpLoading(
        override val text: UiText? = fromResource(SdkResources.string.spay_wait_a_second)
    ) : LoadingState2()

    data class FullEmissionLoading(
        override val text: UiText? = fromResource(SdkResources.string.spay_load_cards)
    ) : LoadingState2()

    data class CommonLoading(
        override val text: UiText? = fromResource(SdkResources.string.spay_empty_string)
    ) : LoadingState2()

    data class ListOfCardsLoading(
        override val text: UiText? = fromResource(SdkResources.string.spay_get_list_of_cards_loading_text)
    ) : LoadingState2()
}
