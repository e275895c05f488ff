/*
 * Holds the in-app updater, Rx schedulers and build info as plain javax.inject providers, widening
 * the Dagger-specific provider types it receives so that users need no Dagger internals.
 */
package ru.dalvoza

import app.buildvars.BuildConfig
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.di.CustomerComponent.InAppUpdaterProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

class InAppUpdateDeps(
    inAppUpdater: InAppUpdaterProvider,
    schedulers: dagger.internal.Provider<RxSchedulers>,
    appInfo: dagger.internal.Provider<BuildConfig>,
) {
    val inAppUpdaterProvider: javax.inject.Provider<InAppUpdater> = inAppUpdater
    val schedulersProvider: javax.inject.Provider<RxSchedulers> = schedulers
    val appInfoProvider: javax.inject.Provider<BuildConfig> = appInfo
}
