package ru.dalvoza.platform.inappupdate

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app store's in-app update: whether a newer version is offered, its download and its install.
 */
interface InAppUpdater {

    fun checkForUpdate(): Single<State> = refreshState().map { state ->
        when (state) {
            is UpdateState.Available -> State.Available(state.info, state.starter.asUpdateFlow())
            is UpdateState.InProgress -> State.Install(InstallInfo { state.info.getInstallStatus() })
            UpdateState.NotAvailable -> State.NotAvailable
        }
    }

    /**
     * Installs a downloaded update; the app restarts.
     */
    fun completeUpdate(): Completable = completeUpdate2()

    fun observeInstallStatus(): Observable<InstallInfo> = observeInstallState().map { it }

    // The store's own updater (GoogleInAppUpdater) answers in these terms; the members above are
    // built from them unless an updater overrides them (PlatformAwareInAppUpdater forwards those).
    fun refreshState(): Single<UpdateState> = Single.error(UnsupportedOperationException("refreshState"))

    fun observeInstallState(): Observable<InstallStateInfo> = Observable.error(UnsupportedOperationException("observeInstallState"))

    fun completeUpdate2(): Completable = Completable.error(UnsupportedOperationException("completeUpdate2"))

    sealed class UpdateState {
        class Available(val info: UpdateInfo, val starter: UpdateStarter) : UpdateState()
        class InProgress(val info: UpdateInfo, val starter: UpdateStarter) : UpdateState()
        object NotAvailable : UpdateState()
    }

    /**
     * Starts the store's update flow; [UpdateActionStarter] launches what the store asks for.
     */
    fun interface UpdateStarter {
        fun startUpdate(starter: UpdateActionStarter)

        fun asUpdateFlow(): UpdateFlow = UpdateFlow { event ->
            startUpdate(event as? UpdateActionStarter ?: InAppUpdateEvent(event.fragment))
        }
    }

    interface ActionStarter

    interface InstallStateInfo : InstallInfo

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

    interface UpdateInfo {
        /** A flexible update is what this app offers, so an update is available when that type is allowed. */
        val isUpdateAvailable: Boolean
            get() = isFlexibleUpdateAllowed()

        fun isFlexibleUpdateAllowed(): Boolean

        fun getInstallStatus(): InstallStatus
    }

    /**
     * Starts the store's update flow from the screen the event names.
     */
    fun interface UpdateFlow {
        fun start(event: UpdateEvent)
    }

    fun interface InstallInfo {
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
