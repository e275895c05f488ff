package spay.sdk.core

/**
 * What the SDK is waiting for while it shows its loading screen; textResId is the string shown,
 * 0 for the screen's default text.
 */
sealed class LoadingState {

    abstract val textResId: Int

    data class Loading(override val textResId: Int = 0) : LoadingState()

    data class InitialBottomSheeWithLoading(override val textResId: Int = 0) : LoadingState()

    data class FullEmissionLoading(override val textResId: Int = 0) : LoadingState()

    data class PaymentLoading(override val textResId: Int = 0) : LoadingState()

    data class TimeoutAction(override val textResId: Int = 0) : LoadingState()

    data class ListOfCardsLoading(override val textResId: Int = 0) : LoadingState()
}
