/*
 * Forwards every install-state update from Play Core to an Observable emitter. Each InstallState
 * is wrapped in InstallStateAdapter, so subscribers see the app's InstallStateInfo type.
 */
package ru.dalvoza.platform.gms.inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import io.reactivex.ObservableEmitter
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class InstallStateListener(private val publisher: ObservableEmitter<InAppUpdater.InstallStateInfo>) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        publisher.onNext(InstallStateAdapter(state))
    }
}
