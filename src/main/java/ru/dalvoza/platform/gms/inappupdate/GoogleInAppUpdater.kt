/*
 * Adapts the Play Core AppUpdateManager to the app's reactive InAppUpdater interface. refreshState
 * wraps the update-info task in a Single and maps its availability to an UpdateState. Each
 * subscription to observeInstallState registers its own listener, which is unregistered on
 * disposal. completeUpdate2 wraps completeUpdate in a Completable. The single AppUpdateManager
 * created at construction is shared with the helper classes.
 */
package ru.dalvoza.platform.gms.inappupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import cd.AppLogger
import logging.Logger as Logger2
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class GoogleInAppUpdater(
    context: Context,
    logger: AppLogger
) : InAppUpdater {

    val logger: Logger2 = logger

    /**
     * Public so that FlexibleUpdateStarter, InstallStateSubscriber and ListenerDisposable all work
     * on this same manager instance.
     */
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override fun refreshState(): Single<InAppUpdater.UpdateState> =
        Single.create<AppUpdateInfo> { checkUpdateInternal(it) }
            .map { updateInfo ->
                val updateInfoAdapter = AppUpdateInfoAdapter(updateInfo)
                // A starter is built for every result, though only the Available and InProgress
                // states carry it.
                val updateStarter = FlexibleUpdateStarter(this, updateInfo)
                // For example, UPDATE_AVAILABLE yields Available(adapter, starter), while
                // UPDATE_NOT_AVAILABLE yields NotAvailable with neither.
                return@map when (updateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> InAppUpdater.UpdateState.Available(updateInfoAdapter, updateStarter)

                    UpdateAvailability.UPDATE_NOT_AVAILABLE -> InAppUpdater.UpdateState.NotAvailable

                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> InAppUpdater.UpdateState.InProgress(updateInfoAdapter, updateStarter)

                    // Any other availability value is reported and treated as no update.
                    else -> {
                        logger.log("Update availability is UNKNOWN!")
                        InAppUpdater.UpdateState.NotAvailable
                    }
                }

            }

    override fun observeInstallState(): Observable<InAppUpdater.InstallStateInfo> =
        Observable.create(InstallStateSubscriber(this))

    override fun completeUpdate2(): Completable {
        // Completable.create defers completeUpdate until subscription, so each subscriber triggers
        // its own call.
        return Completable.create { completeUpdateInternal(it) }
    }

    companion object {
        private fun GoogleInAppUpdater.checkUpdateInternal(publisher: SingleEmitter<AppUpdateInfo>) {
            // Every refreshState subscription requests fresh update info. One success listener
            // logs the info and the other emits it.
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { logger.log(it.toString()) }
            appUpdateInfoTask.addOnSuccessListener { updateInfo ->
                publisher.onSuccess(updateInfo)
            }
            // A failed lookup ends the Single with the task's exception, and no UpdateState is
            // produced.
            appUpdateInfoTask.addOnFailureListener { e -> publisher.onError(e) }
        }

        private fun GoogleInAppUpdater.completeUpdateInternal(emitter: CompletableEmitter) {
            val completeUpdateTask = appUpdateManager.completeUpdate()
            completeUpdateTask.addOnSuccessListener { emitter.onComplete() }
            // Failure is forwarded through FailureEmitterListener, which turns it into onError on
            // the same emitter.
            completeUpdateTask.addOnFailureListener(FailureEmitterListener(emitter, 0))
        }
    }
}
