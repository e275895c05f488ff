package spay.sdk.core

import app.payment.EventListener
import app.payment.SessionStore
import app.payment.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import spay.sdk.R

/**
 * Backs the loading screen: the text of what the flow is waiting for, from the session's loading
 * outcome (the step's own text, or "wait a second"); null while the flow is not loading.
 */
internal class PaymentNavigator(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    sdkReducer: EventListener,
    sessionStore: SessionStore,
) : BaseViewModel(metricUtil, dataContract, sdkReducer) {

    val nonNullStorageFlow: Flow<UiText?> = sessionStore.sessionFlow().map { outcome ->
        when (val state = outcome.state) {
            is OutcomeState.LoadingOutcome -> UiText.Resource(
                state.loadingType.textResId.takeIf { it != 0 } ?: defaultText(state.loadingType),
                emptyList(),
            )
            else -> null
        }
    }

    private fun defaultText(state: LoadingState): Int = when (state) {
        is LoadingState.ListOfCardsLoading -> R.string.spay_get_list_of_cards_loading_text
        is LoadingState.PaymentLoading -> R.string.spay_pay_loading_text
        else -> R.string.spay_wait_a_second
    }
}
