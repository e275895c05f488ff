package spay.sdk.core

import kotlinx.coroutines.Dispatchers

/**
 * <p>Sends request for a code, which later will be inputted by user.</p>
 * @param viewModel - view model used to perform call
 * @param request - parameters for request
 */
public suspend fun createOptRequestCoroutine(
    viewModel: SdkFlowBottomSheetViewModel,
    request: OutcomeState.CreateOtp,
) {
    // Dispatchers.Default is handed to the use case as its dispatcher.
    viewModel.createSdkOtpCodeUseCase(request.params, Dispatchers.Default)
}
