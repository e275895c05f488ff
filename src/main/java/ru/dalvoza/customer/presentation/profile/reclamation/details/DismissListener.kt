/*
 * When a dialog is dismissed, sets the fragment's progress dialog and its binding to null.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.content.DialogInterface

class DismissListener(
    private val fragment: ReclamationDetailsFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        fragment.progressDialog = null
        fragment.progressBinding = null
    }
}
