/*
 * Forwards in-app update calls to the updater that the platform services provider resolves,
 * chaining each operation onto the provider's result so that updater does the actual work.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import platform.PlatformServicesProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

class PlatformAwareInAppUpdater(
    private val platformServicesProvider: PlatformServicesProvider
) : InAppUpdater {
    override fun completeUpdate(): Completable =
        platformServicesProvider.inAppUpdater().flatMapCompletable { it.completeUpdate() }

    override fun checkForUpdate(): Single<InAppUpdater.State> =
        platformServicesProvider.inAppUpdater().flatMap { it.checkForUpdate() }

    /**
     * Install status events only start flowing after the provider has supplied an updater.
     */
    override fun observeInstallStatus(): Observable<InAppUpdater.InstallInfo> =
        platformServicesProvider.inAppUpdater().flatMapObservable { it.observeInstallStatus() }
}
