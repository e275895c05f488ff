/*
 * Wraps an OTP request as a no-argument callback: invoking it launches, in the view model's scope,
 * a coroutine that runs the create-OTP request for the stored parameters.
 */
package spay.sdk.core

import androidx.lifecycle.viewModelScope
import app.payment.CreateOtpSdkUseCaseParams as CreateOtpParams
import kotlinx.coroutines.launch

internal class LaunchObserverAction(private val viewModel: SdkFlowBottomSheetViewModel, private val event: CreateOtpParams) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            createOptRequestCoroutine(viewModel, OutcomeState.CreateOtp(event))
        }
    }
}
