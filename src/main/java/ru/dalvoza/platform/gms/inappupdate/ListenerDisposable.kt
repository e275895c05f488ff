/*
 * Unregisters one InstallStateListener from the updater's AppUpdateManager when RxJava cancels the
 * install-state subscription.
 */
package ru.dalvoza.platform.gms.inappupdate

import io.reactivex.functions.Cancellable

internal class ListenerDisposable(private val updater: GoogleInAppUpdater, private val listener: InstallStateListener) : Cancellable {
    override fun cancel() {

        val owner = updater
        val stateListener = listener

        // This must be the same listener instance that was registered, or the manager keeps the
        // original.
        owner.appUpdateManager.unregisterListener(stateListener)
    }
}
