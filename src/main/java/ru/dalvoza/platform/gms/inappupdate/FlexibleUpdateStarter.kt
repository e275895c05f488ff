/*
 * Starts the flexible in-app update flow for one AppUpdateInfo, using the updater's shared
 * AppUpdateManager. The Play Core launch request is routed to the caller's UpdateActionStarter
 * through IntentSenderLauncher.
 */
package ru.dalvoza.platform.gms.inappupdate

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.inappupdate.UpdateActionStarter

internal class FlexibleUpdateStarter(
    private val updater: GoogleInAppUpdater,
    private val appUpdateInfo: AppUpdateInfo
) : InAppUpdater.UpdateStarter {
    @Throws(IntentSender.SendIntentException::class)
    override fun startUpdate(starter: UpdateActionStarter) {
        val owner = updater
        val info = appUpdateInfo
        val launcher = IntentSenderLauncher(starter)
        // The flow always uses AppUpdateType.FLEXIBLE and request code 0. A SendIntentException
        // thrown while launching propagates to the caller, as the @Throws declares.
        owner.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, launcher, 0)
    }
}
