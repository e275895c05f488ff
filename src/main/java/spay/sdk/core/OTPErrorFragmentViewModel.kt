package spay.sdk.core

import app.payment.EventListener
import app.payment.SessionStore
import app.payment.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Backs the OTP error screen: errorMessage gives the description of the exhausted OTP attempts
 * from the current session outcome, or null for any other outcome.
 */
class OTPErrorFragmentViewModel(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    sdkReducer: EventListener,
    sessionStore: SessionStore,
) : BaseViewModel(metricUtil, dataContract, sdkReducer) {

    val errorMessage: Flow<UiText?> = sessionStore.sessionFlow().map { ErrorMessageCollector(it).errorMessage() }
}
