/*
 * Maps each card-list response into ClientData for the header and passes it to the wrapped
 * collector. The user's names fill a string-resource pattern, the gender code picks an avatar, and
 * the logo is read from the global SDK config.
 */
package spay.sdk.core

import app.payment.ClientData
import app.payment.UiText
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.SPaySdkApp
import spay.sdk.R as SdkResources
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal class CardsFlowCollector(private val collector: FlowCollector<ClientData>) : FlowCollector<ListOfCardsResponseBody> {
    override suspend fun emit(value: ListOfCardsResponseBody) {
        // First and last name fill the welcome pattern in that order. bankLogo is null when the
        // config or its images are absent.
        val outcome = ClientData(
            name = UiText.Resource(
                resId = SdkResources.string.spay_user_name_pattern,
                args = listOf(
                    value.userInfo.firstName,
                    value.userInfo.lastName
                )
            ),
            icon = when (value.userInfo.gender) {
                // Gender code 1 picks the male avatar and 2 the female one; any other value, such
                // as 0, gets the neutral avatar.
                1 -> SdkResources.drawable.spay_img_ava_male_4x
                2 -> SdkResources.drawable.spay_img_ava_female_4x
                else -> SdkResources.drawable.spay_img_ava_neutral_4x
            },
            bankLogo = SPaySdkApp.getInstance().config?.images?.logoIcon
        )
        // One ClientData is emitted per upstream value, and this suspends until the downstream
        // collector has handled it.
        collector.emit(outcome)
    }
}
