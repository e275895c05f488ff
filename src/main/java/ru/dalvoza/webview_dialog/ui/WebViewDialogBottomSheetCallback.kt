/*
 * Ties bottom sheet state changes to the dialog fragment; only onStateChanged acts, and onSlide
 * does nothing.
 */
package ru.dalvoza.webview_dialog.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WebViewDialogBottomSheetCallback(
    private val fragment: WebViewDialogFragment, private val behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when {
            // While currentScrollY is above zero, a drag that starts is set back to expanded, so
            // the sheet stays up until the page is scrolled back to its top.
            newState == BottomSheetBehavior.STATE_DRAGGING && fragment.viewModel.value.currentScrollY > 0 -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            newState == BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.dismiss()
            }
        }
    }
}
