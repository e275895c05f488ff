/*
 * When the dialog is shown, calls K on the fragment's bottom sheet behavior with the fragment's
 * sheetState, and does nothing if no behavior is set.
 */
package app.payment

import android.content.DialogInterface
import app.spay.SPayBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(
    private val fragment: SPayBottomSheet
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val behavior: BottomSheetBehavior<*>? = fragment.bottomSheetBehavior
        behavior?.K(fragment.sheetState)
    }
}
