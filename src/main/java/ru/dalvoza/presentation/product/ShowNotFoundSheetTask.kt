/*
 * Shows a single-button AlertBottomSheetFragment carrying the message, or an empty string when it
 * is null, and a string resource as the button text. The product fragment is set as target with
 * request code 300, and showNow adds the sheet at once under the tag "not_found".
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class ShowNotFoundSheetTask(
    private val message: String?,
    private val productFragment: ProductFragment
) : Runnable {
    override fun run() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.Companion.withMessage(fragment, message ?: "")
        AlertBottomSheetFragment.Companion.withPositiveButtonText(fragment, productFragment.getString(2131952107))
        AlertBottomSheetFragment.Companion.withSingleButton(fragment)
        fragment.setTargetFragment(productFragment, 300)
        fragment.showNow(productFragment.parentFragmentManager, "not_found")
    }
}
