/*
 * Runs once per subscription to observeInstallState. It creates a fresh InstallStateListener bound
 * to that emitter and registers it with the shared AppUpdateManager. It then installs a
 * cancellable that unregisters that same listener.
 */
package ru.dalvoza.platform.gms.inappupdate

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class InstallStateSubscriber(private val updater: GoogleInAppUpdater) : ObservableOnSubscribe<InAppUpdater.InstallStateInfo> {

    override fun subscribe(publisher: ObservableEmitter<InAppUpdater.InstallStateInfo>) {
        val owner = updater
        val listener = InstallStateListener(publisher)
        owner.appUpdateManager.registerListener(listener)
        // Without this, the listener would stay registered after disposal and keep pushing states
        // to a disposed emitter.
        publisher.setCancellable(ListenerDisposable(owner, listener))
    }
}
