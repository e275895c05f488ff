/*
 * Runnable that builds a single-button alert bottom sheet with the given message and shows it at
 * once.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class ShowNotFoundSheetRunnable(
	private val text: String?,
	private val fragment: OrderDetailsFragment
) : Runnable {

	override fun run() {
		val dialog = AlertBottomSheetFragment()
		with(AlertBottomSheetFragment) {
			// A null text shows an empty message.
			setMessage(dialog, text.orEmpty())
			setPositiveText(dialog, fragment.getString(2131952107))
			setSingleButton(dialog)
		}
		// Setting the target fragment with request code 666 lets the sheet report its result to
		// the order details fragment.
		dialog.setTargetFragment(fragment, 666)
		// showNow commits the sheet synchronously under the "not_found" tag in the parent fragment
		// manager.
		dialog.showNow(
			fragment.parentFragmentManager,
			"not_found"
		)
	}
}
