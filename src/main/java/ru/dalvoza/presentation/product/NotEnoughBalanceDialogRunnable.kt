/*
 * Builds and shows a single-button bottom-sheet alert with the not-enough-balance title and
 * message, taking its strings from the fragment's resources.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.R
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class NotEnoughBalanceDialogRunnable(private val fragment: ProductFragment) : Runnable {
    override fun run() {
        val dialog = AlertBottomSheetFragment()
        val title = fragment.getString(R.string.not_enough_balance_title)
        AlertBottomSheetFragment.setTitle(dialog, title)
        val message = fragment.getString(R.string.not_enough_balance_message)
        AlertBottomSheetFragment.setMessage(dialog, message)
        val buttonText = fragment.getString(R.string.action_cancel)
        AlertBottomSheetFragment.setPositiveText(dialog, buttonText)
        // Only the positive button, labelled with the cancel text, is shown.
        AlertBottomSheetFragment.setSingleButton(dialog)
        // Shown through the parent fragment manager under a fixed tag, so the dialog can be found
        // again by that tag.
        dialog.show(fragment.parentFragmentManager, "not_enough_balance")
    }
}
