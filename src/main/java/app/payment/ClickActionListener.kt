/*
 * Handles two kinds of click for a fragment, chosen by kind. Kind 0 treats the owner as an
 * OrderFragment: it sends an analytics touch, logs the card number in use and navigates forward to
 * the view model's cards screen. Any other kind treats the owner as a CodeScannerFragment and
 * starts its loading.
 */
package app.payment

import android.view.View
import androidx.fragment.app.Fragment
import logging.Logger as Logger2
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import spay.sdk.core.ActionType
import spay.sdk.core.ActionView
import sdk.AnalyticsEventType
import sdk.NavigationCommand
import spay.sdk.core.OrderFragment
import sdk.sendAnalyticsEvent

class ClickActionListener(
    val owner: Fragment,
    val kind: Int,
): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // The owner must match the kind; a mismatch throws ClassCastException.
                val viewModel = (owner as OrderFragment).viewModel
                // The touch event is sent before the card number is read.
                sendAnalyticsEvent(viewModel, ActionType.TOUCH_CARD, ActionView.PAY_VIEW, AnalyticsEventType.TOUCH)
                // Falls back to the first card of the loaded list when no card is selected
                val number = viewModel.selectedCardNumber.state.value
                    ?: viewModel.listOfCards.state.value?.paymentToolInfo?.firstOrNull()?.cardNumber
                // number feeds only this debug log, and it is null when no card is selected and
                // the list is empty or not loaded.
                Logger2.debug("(STEP 1) onSelectCard: number: $number")
                viewModel.navigator.navigate(NavigationCommand.Forward(viewModel.cardsScreen, null, false))
            }
            else -> {
                val fragment = owner as CodeScannerFragment
                fragment.binding.scannerView
                fragment.startLoading()
            }
        }
    }
}
