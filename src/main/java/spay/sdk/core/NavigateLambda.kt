/*
 * When invoked, posts a Navigate outcome to the tracker's router, carrying the action's selected
 * payment tool and BNPL flag.
 */
package spay.sdk.core

internal class NavigateLambda(
    private val tracker: AnalyticsTracker3,
    private val action: ScreenAction.PerformPayOrderAction,
) : () -> Unit {
    override fun invoke() {
        tracker.router.post(
            outcomeState = OutcomeState.Navigate(
                paymentToolInfo = action.selectedPaymentToolInfo,
                isBnplEnabled = action.isBnplEnabled,
            )
        )
    }
}
