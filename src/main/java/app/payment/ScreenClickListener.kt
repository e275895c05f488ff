/*
 * Routes a screen click to the owner's view model by action: 0 fires AnalyticsEvents.ScreenClick
 * on a BnplOrderFragmentViewModel, and any other value sends OptionsActions.ScreenClick to an
 * OrderScreenViewModel.
 */
package app.payment

import android.view.View
import spay.sdk.core.AnalyticsEvents
import spay.sdk.core.BaseScreen
import spay.sdk.core.BaseViewModelFragment
import spay.sdk.core.BnplOrderFragmentViewModel
import spay.sdk.core.OptionsActions
import spay.sdk.core.OptionsFragment
import spay.sdk.core.OrderScreenViewModel

class ScreenClickListener(val owner: BaseViewModelFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The owner is cast to match the action, so a mismatched pair throws ClassCastException.
        when (action) {
            0 -> (owner as BaseScreen).apply {
                (viewModel as BnplOrderFragmentViewModel).onEvent(AnalyticsEvents.ScreenClick)
            }
            else -> (owner as OptionsFragment).apply {
                (viewModel as OrderScreenViewModel).handleEvent(OptionsActions.ScreenClick)
            }
        }
    }
}
