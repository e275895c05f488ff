package ru.dalvoza.platform.gms.inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import ru.dalvoza.platform.inappupdate.InAppUpdater

/**
 * Play's install progress as the app's install state.
 */
internal class InstallStateAdapter(private val state: InstallState) : InAppUpdater.InstallStateInfo {
    override fun status(): InAppUpdater.InstallStatus = toInstallStatus(state.installStatus())

    override fun toString(): String = "InstallState(${status()})"
}

/**
 * Play's install status code as the app's install status; a code it doesn't know is UNKNOWN.
 */
internal fun toInstallStatus(status: Int): InAppUpdater.InstallStatus = when (status) {
    InstallStatus.PENDING -> InAppUpdater.InstallStatus.PENDING
    InstallStatus.DOWNLOADING -> InAppUpdater.InstallStatus.DOWNLOADING
    InstallStatus.DOWNLOADED -> InAppUpdater.InstallStatus.DOWNLOADED
    InstallStatus.INSTALLING -> InAppUpdater.InstallStatus.INSTALLING
    InstallStatus.INSTALLED -> InAppUpdater.InstallStatus.INSTALLED
    InstallStatus.FAILED -> InAppUpdater.InstallStatus.FAILED
    InstallStatus.CANCELED -> InAppUpdater.InstallStatus.CANCELED
    else -> InAppUpdater.InstallStatus.UNKNOWN
}
