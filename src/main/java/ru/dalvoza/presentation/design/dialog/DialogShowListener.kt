package ru.dalvoza.presentation.design.dialog

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // Kind 0 also makes the sheet hideable. Any other kind value takes the else branch, which
        // expands the sheet and skips its collapsed state.
        when (kind) {
            0 -> {
                val behavior = dialog.behavior
                behavior.isHideable = true
                behavior.state = 3
                behavior.skipCollapsed = true
            }
            else -> {
                val behavior = dialog.behavior
                behavior.state = 3
                behavior.skipCollapsed = true
            }
        }
    }

}
