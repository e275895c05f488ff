package ru.dalvoza.presentation.problem

import androidx.fragment.app.Fragment

/**
 * Shows a dialog of the problem screen once the keyboard layout has settled, if the fragment is
 * still added by then.
 */
class ShowDialogRunnable(
    private val fragment: Fragment,
    private val showDialog: () -> Unit,
) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            showDialog()
        }
    }
}
