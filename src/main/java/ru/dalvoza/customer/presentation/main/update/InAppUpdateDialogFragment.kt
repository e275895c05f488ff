/*
 * Bottom sheet that shows the in-app update screen and reports which of its two actions the user
 * picked.
 */
package ru.dalvoza.customer.presentation.main.update

import androidx.compose.runtime.Composable
import ru.dalvoza.customer.presentation.main.update.ui.InAppUpdateScreen
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class InAppUpdateDialogFragment : ComposeBottomSheetDialogFragment() {
    /**
     * Optional; while it is null, either action only closes the sheet.
     */
    var resultCallback: ((result: UpdateDialogResult) -> Unit)? = null

    @Composable
    override fun content() {
        InAppUpdateScreen(
            {
                resultCallback?.invoke(UpdateDialogResult.UPDATE)
                dismiss()
            },
            {
                resultCallback?.invoke(UpdateDialogResult.NOT_NOW)
                dismiss()
            }
        )
    }
}
