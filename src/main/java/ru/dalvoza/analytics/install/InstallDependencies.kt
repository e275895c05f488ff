/*
 * Bundles what install-referrer sending needs: an app context, a logger, schedulers, a platform
 * services provider and the senders. It also holds lazily built shared preferences that receive
 * this object.
 */
package ru.dalvoza.analytics.install

import android.content.Context
import cd.AppLogger
import mf.Logging
import od.PlatformServicesProvider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.CustomerApp

class InstallDependencies(
    context: CustomerApp,
    logger: AppLogger,
    val schedulers: RxSchedulers,
    val platformServicesProvider: PlatformServicesProvider,
    val installReferrerReceivers: List<GoogleAppInstallReferrerSender>
) {

    val appContext: Context = context

    val logger: Logging.Logger = logger

    val disposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.a_2.a(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE)

    /**
     * The preferences are built on the first access to .value, not in the constructor.
     */
    val sharedPreferences = lazy {
        InstallReferrerSenderSharedPreferences(this)
    }
}
