/*
 * Records the user turning down installment payment: logs a touch metric, sends a negative
 * confirmation to the analytics tracker if one exists, then tells the reducer to show the order
 * screen.
 */
package spay.sdk.core

import paysdk.ActionEvent as AnalyticsEvent

internal class BnplDeclinePaymentInstallmentsAction(
    private val viewModel: BnplOrderFragmentViewModel
) {

    suspend operator fun invoke() {
        viewModel.trackAction(AnalyticsEvent.TOUCH_DECLINED_BY_USER, ActionView.BNPL_VIEW, ActionType.TOUCH)

        val analyticsTracker = viewModel.featuresHandler.analyticsTracker
        analyticsTracker?.track(AnalyticsTracker.Event.Confirmation(false))

        viewModel.sPaySdkReducer.onEvent(SdkEvent.ShowOrderScreenEvent(OutcomeFactory.ClickSource))
    }
}
