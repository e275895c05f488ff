/*
 * Shows the bonus-card dialog content inside a bottom sheet. The card number comes from the
 * fragment's arguments, and the close action dismisses the sheet.
 */
package ru.dalvoza.customer.presentation.newprofile.bonuscard

import androidx.compose.runtime.Composable

import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class NewBonusCardBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    private val bonusCardNumber by BonusCardNumberArgument<NewBonusCardBottomSheetFragment, String>(this)

    @Composable
    override fun content() {
        NewBonusCardDialogContent(
            bonusCardNumber = bonusCardNumber,
            onCloseClick = { dismiss() }
        )
    }
}
