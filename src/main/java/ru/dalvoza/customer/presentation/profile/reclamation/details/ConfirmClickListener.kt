/*
 * Dialog button listener that ignores which dialog and button fired it and always calls the
 * presenter's confirm handler.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.content.DialogInterface

class ConfirmClickListener(
    private val fragment: ReclamationDetailsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        fragment.presenter.onConfirmClicked()
    }
}
