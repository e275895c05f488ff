package ru.dalvoza.platform.inappupdate

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app store's in-app update: whether a newer version is offered, its download and its install.
 */
interface InAppUpdater {

    fun checkForUpdate(): Single<State>

    /**
     * Installs a downloaded update; the app restarts.
     */
    fun completeUpdate(): Completable

    fun observeInstallStatus(): Observable<InstallInfo>

    sealed class State {
        /**
         * A newer version is offered; [updateFlow] starts its download.
         */
        class Available(val info: UpdateInfo, val updateFlow: UpdateFlow) : State()

        /**
         * An update is already being downloaded or installed.
         */
        class Install(val installInfo: InstallInfo) : State()

        object NotAvailable : State()
    }

    class UpdateInfo(
        val isUpdateAvailable: Boolean,
        val availableVersionCode: Int,
    )

    /**
     * Starts the store's update flow from the screen the event names.
     */
    fun interface UpdateFlow {
        fun start(event: UpdateEvent)
    }

    interface InstallInfo {
        fun status(): InstallStatus
    }

    enum class InstallStatus {
        UNKNOWN,
        PENDING,
        DOWNLOADING,
        DOWNLOADED,
        INSTALLING,
        INSTALLED,
        FAILED,
        CANCELED,
    }
}
