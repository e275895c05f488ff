package ru.dalvoza.analytics.install

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import platform.PlatformServicesProvider
import ru.dalvoza.core.rx.RxSchedulers

/**
 * What the install referrer reading works with: the receivers of the link and the preferences
 * that remember it was read.
 */
class InstallReferrerSender(
    val appContext: Context,
    val logger: Logger,
    val schedulers: RxSchedulers,
    val platformServicesProvider: PlatformServicesProvider,
    val installReferrerReceivers: List<InstallReferrerReceiver>,
) {
    /**
     * Opened on first use.
     */
    val sharedPreferences: SharedPreferences by lazy { SharedPreferencesProvider(this).invoke() }
}
