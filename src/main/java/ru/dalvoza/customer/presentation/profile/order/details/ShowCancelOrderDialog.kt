/*
 * Runnable that builds and shows the cancel-order confirmation bottom sheet. The sheet gets its
 * title, message and positive and negative button labels from the fragment's string resources and
 * is put in confirm mode.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.R
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class ShowCancelOrderDialog(
  val fragment: OrderDetailsFragment,

  ) : Runnable {

  override fun run() {

    AlertBottomSheetFragment().also { sheet ->

      AlertBottomSheetFragment.setTitle(sheet, fragment.getString(R.string.cancelation_of_order))
      AlertBottomSheetFragment.setMessage(sheet, fragment.getString(R.string.cancel_order_message))
      AlertBottomSheetFragment.setPositiveButton(sheet, fragment.getString(R.string.cancel_order))
      AlertBottomSheetFragment.setNegativeButton(sheet, fragment.getString(R.string.cancel))
      AlertBottomSheetFragment.setConfirmMode(sheet)

      // The order details fragment is set as the target with request code 300, so the sheet's
      // result can be matched to this dialog. The target must be set before show.
      sheet.setTargetFragment(fragment, 300)
      // The sheet is shown in the parent fragment manager under the tag cancel_order.
      sheet.show(fragment.parentFragmentManager, "cancel_order")
    }
  }
}
