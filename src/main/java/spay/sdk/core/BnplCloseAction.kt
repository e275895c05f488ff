package spay.sdk.core

/**
 * Closes the instalment plan screen: asks the reducer to close the screen.
 */
internal class BnplCloseAction(
    private val viewModel: BnplOrderFragmentViewModel
) {

    suspend operator fun invoke() {
        viewModel.sPaySdkReducer.onEvent(SdkEvent.CloseScreen)
    }
}
