/*
 * Builds and shows a non-cancelable alert bottom sheet with the given message and a fixed title.
 * Request code 666 and tag "not_found" link it to PromotionFragment's onActivityResult and
 * onActivityCreated.
 */
package ru.dalvoza.presentation.promotion.details

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class AlertRunnable constructor(
    private val message: String?,
    private val fragment: PromotionFragment
) : Runnable {

    override fun run() {
        val dialog = AlertBottomSheetFragment()
        // A null message is replaced, so the dialog always gets a string.
        AlertBottomSheetFragment.setMessage(dialog, message ?: "")
        AlertBottomSheetFragment.setTitle(dialog, fragment.getString(2131952107))
        AlertBottomSheetFragment.setNotCancelable(dialog)
        dialog.setTargetFragment(fragment, 666)
        dialog.showNow(fragment.parentFragmentManager, "not_found")
    }

}
