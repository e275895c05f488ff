/*
 * When run, shows the store fragment's update dialog with a new UpdateDialogListener tied to the
 * same fragment.
 */
package ru.dalvoza.customer.presentation.main

class SetupUpdateBarRunnable(val fragment: StoreMainFragment) : Runnable {
    override fun run() {
        StoreMainFragment.showUpdateDialog(fragment, UpdateDialogListener(fragment))
    }

}
