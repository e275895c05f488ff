/*
 * Waits 350 ms, then sends the event that shows the order screen with the view model's outcome
 * factory.
 */
package spay.sdk.core

import kotlinx.coroutines.delay

internal suspend fun CardSelectionFragmentViewModel.saveCardSelectedPosition() {
    delay(350)

    events.onEvent(SdkEvent.ShowOrderScreenEvent(outcomeFactory))
}
