/*
 * When the dialog is shown, switches its bottom sheet to the expanded state; a dialog that isn't a
 * BottomSheetDialog is left unchanged.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener(
  val dialog: Dialog,
) : DialogInterface.OnShowListener {
  override fun onShow(dialogInterface: DialogInterface?) {
    val companion = EnterCodeFragment.Companion
    val bottomSheet = dialog as? BottomSheetDialog
    val behavior: BottomSheetBehavior<FrameLayout>? = bottomSheet?.behavior
    // 3 is BottomSheetBehavior's expanded-state constant.
    behavior?.state = 3
  }
}
