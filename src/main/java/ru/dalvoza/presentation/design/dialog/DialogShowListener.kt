package ru.dalvoza.presentation.design.dialog

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // Kind 0 also calls G(true). Any other kind value takes the else branch, which calls K(3)
        // and sets J.
        when (kind) {
            0 -> {
                val behavior = dialog.behavior
                behavior.G(true)
                behavior.K(3)
                behavior.J = true
            }
            else -> {
                val behavior = dialog.behavior
                behavior.K(3)
                behavior.J = true
            }
        }
    }

}
