/*
 * Restyles the selection card whenever the bank toggle changes, after first reporting a BankToggle
 * analytics event to the owning screen's view model.
 */
package app.payment

import android.widget.CompoundButton
import res.ResourcesHelper
import spay.sdk.R as SdkResources
import spay.sdk.core.AnalyticsEvents
import spay.sdk.core.BaseScreen
import spay.sdk.core.BnplOrderFragmentViewModel

class BankToggleListener(val owner: BaseScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The owner's view model and binding are cast on each change, so the owner must use a
        // BnplOrderFragmentViewModel and a CardLayoutBinding or a ClassCastException is thrown.
        owner.apply {
            (viewModel as BnplOrderFragmentViewModel).onEvent(AnalyticsEvents.BankToggle)
            (viewBinding as CardLayoutBinding).selectionCard.isEnabled = isChecked

            // Checked gives a green card with white text; unchecked restores the selection
            // background with the disabled text colour. Colours are resolved with a null theme.
            if (isChecked) {
                (viewBinding as CardLayoutBinding).selectionCard.setCardBackgroundColor(
                    ResourcesHelper.ColorLookup.getColor(resources, SdkResources.color.spay_main_bank_green_color, null)
                )
                (viewBinding as CardLayoutBinding).selectionText.setTextColor(
                    ResourcesHelper.ColorLookup.getColor(resources, SdkResources.color.spay_text_color_white, null)
                )
            } else {
                (viewBinding as CardLayoutBinding).selectionCard.setCardBackgroundColor(
                    ResourcesHelper.ColorLookup.getColor(resources, SdkResources.color.spay_card_selection_background, null)
                )
                (viewBinding as CardLayoutBinding).selectionText.setTextColor(
                    ResourcesHelper.ColorLookup.getColor(resources, SdkResources.color.spay_bnpl_disabled_button_text_color, null)
                )
            }
        }
    }
}
