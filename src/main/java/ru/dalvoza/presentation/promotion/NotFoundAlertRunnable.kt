/*
 * Shows a bottom-sheet alert with the no-stocks title and the given message; a null message is
 * shown as empty text.
 */
package ru.dalvoza.presentation.promotion

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class NotFoundAlertRunnable(
    private val message: String?,
    private val fragment: PromotionsFragment
) : Runnable {
    override fun run() {
        val fragment = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            fragment.setMessage(message ?: "")
            // The local val shadows the property, so the outer fragment is named explicitly.
            fragment.setTitle(this@NotFoundAlertRunnable.fragment.getString(ru.dalvoza.presentation.design.R.string.promotion_no_stocks))
        }
        fragment.showNow(this.fragment.parentFragmentManager, "not_found")
    }
}
