/*
 * Wraps a Play Core AppUpdateInfo as the app's InAppUpdater.UpdateInfo. It reports whether a
 * flexible update is allowed and maps the raw integer install status through toInstallStatus.
 */
package ru.dalvoza.platform.gms.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class AppUpdateInfoAdapter(
    private val appUpdateInfo: AppUpdateInfo
) : InAppUpdater.UpdateInfo {

    override fun isFlexibleUpdateAllowed(): Boolean {
        return appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
    }

    override fun getInstallStatus(): InAppUpdater.InstallStatus {
        // installStatus() is a Play Core integer constant, not an app type, so it must be
        // translated before it is returned.
        val internalStatus: Int = appUpdateInfo.installStatus()
        return toInstallStatus(internalStatus)
    }
}
