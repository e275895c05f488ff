/*
 * Shows the Compose permission content in a bottom sheet. Each button press is turned into a
 * result for onResultListener, and the sheet is then dismissed. The listener is held only on this
 * instance and does nothing by default.
 */
package io.galnorex.feature.notifications

import android.os.Bundle
import androidx.compose.runtime.Composable
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class NotificationsPermissionDialogFragment : ComposeBottomSheetDialogFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Set this before the dialog is shown; it is not saved with the fragment's state.
     */
    var onResultListener: (result: NotificationPermissionResult) -> Unit = {}
    @Composable
    override fun content() {
        NotificationPermissionsDialogContent(
            onAllowClick = {
                onResultListener(NotificationPermissionResult.AllowResult)
                dismiss()
            },
            onCancelClick = {
                onResultListener(NotificationPermissionResult.CancelResult)
                dismiss()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored from saved state is closed right away
        if (savedInstanceState != null) dismiss()
    }
}
