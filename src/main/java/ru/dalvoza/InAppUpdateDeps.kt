package ru.dalvoza

import app.buildvars.BuildConfig
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.di.CustomerComponent.InAppUpdaterProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

class InAppUpdateDeps(
    inAppUpdater: InAppUpdaterProvider,
    schedulers: L8.g_2<RxSchedulers>,
    appInfo: L8.g_2<BuildConfig>,
) {
    /**
     * Constructor arguments are exposed again under the provider type; each assignment needs the
     * argument to be a subtype of it.
     */
    val inAppUpdaterProvider: d9.a_2<InAppUpdater> = inAppUpdater
    val schedulersProvider: d9.a_2<RxSchedulers> = schedulers
    val appInfoProvider: d9.a_2<BuildConfig> = appInfo
}
