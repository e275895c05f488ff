/*
 * Lists the states the payment flow can be in as one sealed hierarchy, so a when over PaymentState
 * can cover every case. Singleton objects mark steps that need no data, while data classes carry
 * what their step needs.
 */
package spay.sdk.core

import spay.sdk.domain.model.BiometricSuggestionModel

/**
 * Class [PaymentState] serves as a data storage for navigation steps
 * and defines the current state of the SDK and dynamic changes.
 */
internal sealed class PaymentState {

    object Idle : PaymentState()

    data class ShowLoading(val loadingStatus: LoadingState) : PaymentState()

    object Dismiss : PaymentState()

    /**
     * selectedCard is optional and defaults to null.
     */
    data class OrderScreenData(
        val mode: OutcomeFactory,
        val noCardsAvailable: Boolean,
        val selectedCard: Int? = null
    ) : PaymentState()

    object Retry : PaymentState()

    data class Pay(val payStatus: PayStatus) : PaymentState()

    /**
     * The suspend function is nullable, and equality for this data class compares the lambda by
     * reference.
     */
    data class NoInternetConnectionError(
        val caller: (suspend () -> Unit)?
    ) : PaymentState()

    data class OneTimePassword(val phone: String) : PaymentState()

    object Close : PaymentState()

    object Back : PaymentState()

    object Cancel : PaymentState()

    data class ShowBiometricSuggestionAlert(
        val biometricSuggestionModel: BiometricSuggestionModel
    ) : PaymentState()

    data class ShowFullEmissionAuth(
        val authenticators: List<LinkClickSpan>
    ) : PaymentState()

    object Complete : PaymentState()

    object Refresh : PaymentState()

    object Reset : PaymentState()
}
