/*
 * Builds an InstallReferrerSender and hooks activity creation. On the first created activity, it
 * asks platform services for the install referrer unless a referrer URL is already stored. A
 * received URI moves to the IO scheduler and goes to every registered receiver. Errors go to the
 * crash reporter.
 */
package ru.dalvoza.analytics.install

import android.app.Activity
import android.os.Bundle
import log.TagLogger
import platform.PlatformServicesProvider
import ru.dalvoza.core.application.ActivityCallbacks
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.CustomerApp

object InstallReferrerRegistrar {

    fun start(application: CustomerApp,
                 schedulers: RxSchedulers,
                 platformServicesProvider: PlatformServicesProvider,
                 installReferrerReceivers: List<InstallReferrerReceiver>) {
        val installReferrerSender = InstallReferrerSender(
            appContext = application,
            logger = TagLogger("InstallReferrer"),
            schedulers = schedulers,
            platformServicesProvider = platformServicesProvider,
            installReferrerReceivers = installReferrerReceivers
        )

        // The referrer is checked only once, when the first activity is created.
        var checkReferrer = true
        application.registerActivityLifecycleCallbacks(
            ActivityCallbacks(
                onActivityCreated = { _: Activity, _: Bundle? ->
                    if (checkReferrer) {
                        val sharedPreferences = installReferrerSender.sharedPreferences
                        // The request is made only when the install preferences hold no string
                        // under referrer_url. This code reads that key but does not write it.
                        val savedUrl = sharedPreferences.getString("referrer_url", null)
                        if (savedUrl == null) {
                            // flatMapMaybe drops sources whose value fails to parse, and observeOn
                            // runs the receivers on the IO scheduler.
                            installReferrerSender.platformServicesProvider.installReferrerSource()
                                .flatMapMaybe(SourceToReferrerFunction(installReferrerSender))
                                .observeOn(installReferrerSender.schedulers.ioScheduler())
                                .subscribe(ReferrerReceivedAction(installReferrerSender), ReferrerErrorLogFunction)
                        }
                        // The flag is cleared whether or not a request was made. It lives only in
                        // memory, so a new process checks again.
                        checkReferrer = false
                    }
                }
            )
        )
    }
}
