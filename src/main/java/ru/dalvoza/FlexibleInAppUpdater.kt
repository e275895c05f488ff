/*
 * Runs a flexible in-app update check and tracks whether a downloaded update is ready to install.
 * checkUpdate asks InAppUpdater once per idle period and observeInstallStatus follows download
 * progress. Both deliver results on the main-thread scheduler, set updateReady and then fire the
 * callbacks. completeUpdate asks the updater to install and restores the ready flag if that fails.
 */
package ru.dalvoza

import android.content.Context
import appinfo.AppInfo
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.platform.inappupdate.InAppUpdater

class FlexibleInAppUpdater(
    private val inAppUpdater: InAppUpdater,
    private val schedulers: RxSchedulers,
    context: Context,
    private val appInfo: AppInfo
) {
    /**
     * Built from the constructor context; it is read only by checkUpdate to skip checks while
     * offline.
     */
    private val connectivity = NetworkConnectivity(context)

    // Callbacks
    var updateAvailableCallback: ((InAppUpdateListener, isImmediateUpdate: Boolean) -> Unit)? = null
    var updateDownloadedCallback: (() -> Unit)? = null
    var updateStateChangedCallback: (() -> Unit)? = null

    /**
     * True once an offered update is known to be fully downloaded; every change is followed by
     * updateStateChangedCallback.
     */
    var updateReady: Boolean = false

    /**
     * Starts out disposed, so the first checkUpdate call is allowed to run.
     */
    private var updateCheckDisposable: Disposable = Disposables.disposed()

    /**
     * Replaced by each observeInstallStatus call; it starts out disposed until that call is made.
     */
    private var installStatusDisposable = Disposables.disposed()

    /**
     * The subscription observeInstallStatus() made; disposing it stops following the download.
     */
    val updateListenerRegistration: Disposable
        get() = installStatusDisposable

    fun checkUpdate(isImmediateUpdate: Boolean) {
        // While the previous check subscription is still active, this call does nothing.
        if (updateCheckDisposable.isDisposed) {
            // A null active network or one that is not connecting counts as offline, and no check
            // is made.
            if (connectivity.connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true) {
                updateCheckDisposable = inAppUpdater
                    .checkForUpdate()
                    .observeOn(schedulers.mainThreadScheduler())
                    .subscribeBy(
                        onError = {
                        },
                        onSuccess = { state ->
                            if (state is InAppUpdater.State.Available) {
                                // Ready only when the offered update is already downloaded.
                                updateReady = state.info.getInstallStatus() == InAppUpdater.InstallStatus.DOWNLOADED
                                updateStateChangedCallback?.invoke()
                                // The state callback has already fired; the availability callback
                                // follows only when an update is actually offered, and it receives
                                // the caller's isImmediateUpdate flag unchanged.
                                if (state.info.isUpdateAvailable) {
                                    Logger.info("FLEXIBLE update available")
                                    updateAvailableCallback?.invoke(
                                        object : InAppUpdateListener {
                                            override val updateFlow = state.updateFlow
                                        },
                                        isImmediateUpdate
                                    )
                                }
                            } else if (state is InAppUpdater.State.Install) {
                                // Install states other than DOWNLOADED are ignored here.
                                if (state.installInfo.status() == InAppUpdater.InstallStatus.DOWNLOADED) {
                                    Logger.info("update DOWNLOADED")
                                    updateReady = true
                                    updateStateChangedCallback?.invoke()
                                    updateDownloadedCallback?.invoke()
                                }
                            } else if (state is InAppUpdater.State.NotAvailable) {
                                // Clears the flag that an earlier check may have set.
                                updateReady = false
                                updateStateChangedCallback?.invoke()
                            }
                        }
                    )
            }
        }
    }

    /**
     * No observeOn is applied, so the error handler runs on whatever thread the updater signals
     * on. A failed install keeps updateReady true and notifies listeners again.
     */
    fun completeUpdate() {
        inAppUpdater.completeUpdate()
            .subscribeBy(
                onError = {
                    Logger.error(it)
                    updateReady = true
                    updateStateChangedCallback?.invoke()

                }
            )
    }

    fun observeInstallStatus() {
        installStatusDisposable = inAppUpdater.observeInstallStatus()
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe { installInfo ->
                Logger.info(installInfo.toString())
                // Follows the same order as the Install branch of checkUpdate: set the flag,
                // notify the state change, then notify the download.
                if (installInfo.status() == InAppUpdater.InstallStatus.DOWNLOADED) {
                    Logger.info("update DOWNLOADED")
                    updateReady = true
                    updateStateChangedCallback?.invoke()
                    updateDownloadedCallback?.invoke()
                }
            }
    }

    /**
     * Takes a Context because each updater builds its own network-connectivity check from it.
     */
    fun interface Factory {
        fun create(context: Context): FlexibleInAppUpdater
    }
}
