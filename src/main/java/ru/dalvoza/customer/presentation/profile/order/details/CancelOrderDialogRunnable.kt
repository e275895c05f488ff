/*
 * Builds a bottom-sheet alert from four of the fragment's string resources and shows it through
 * the fragment's parent FragmentManager, packaged as a Runnable so the caller decides when it
 * runs.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class CancelOrderDialogRunnable(val fragment: OrderDetailsFragment) : Runnable {
    override fun run() {
        val dl = AlertBottomSheetFragment()
        AlertBottomSheetFragment.Companion.n(
            dl,
            this.fragment.getString(2131952114)
        )
        AlertBottomSheetFragment.Companion.i(
            dl,
            this.fragment.getString(2131952601)
        )
        AlertBottomSheetFragment.Companion.k(
            dl,
            this.fragment.getString(2131952100)
        )
        AlertBottomSheetFragment.Companion.f(
            dl,
            this.fragment.getString(2131952099)
        )
        AlertBottomSheetFragment.Companion.g(dl)
        // The dialog's result goes back to this fragment with request code 300, so the fragment
        // can tell it apart by that code; target and dialog share one FragmentManager.
        dl.setTargetFragment(this.fragment, 300)
        // Showing under tag cancel_order lets the sheet be found again in the parent manager.
        dl.show(this.fragment.getParentFragmentManager(), "cancel_order")
    }
}
