/*
 * Completes an in-app update through the fragment's appUpdater when run.
 */
package ru.dalvoza.customer.presentation.main

class FlexibleUpdateRunnable(val fragment: StoreMainFragment) : Runnable {
    override fun run() {
        fragment.appUpdater.completeUpdate()
    }
}
