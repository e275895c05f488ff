/*
 * When the bottom sheet dialog is shown, opens it fully expanded and sets skipCollapsed, so that
 * hiding the sheet goes straight to hidden without stopping at the collapsed height.
 */
package ru.dalvoza.auth.ui.fragment

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) = dialog.behavior
        .run {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
}
