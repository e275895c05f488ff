/*
 * Answers which vendor services the device has, and hands out Google-backed install referrer,
 * device id and in-app update sources, each built from the context when its Single is subscribed.
 */
package ru.dalvoza.platform.di

import android.content.Context
import android.content.pm.PackageManager
import app.install.referrer.InstallReferrerSource
import cd.AppLogger
import identifiers.DeviceIdentifiersSource
import io.reactivex.Single
import platform.PlatformServicesProvider
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.platform.PlatformServicesType
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater
import ru.dalvoza.platform.inappupdate.InAppUpdater
import sellers.SellersSource

/**
 * Picks the vendor services by the packages installed: Huawei's only when Google's are absent and
 * Huawei's present.
 */
class DevicePlatformServicesProvider(private val context: Context) : PlatformServicesProvider {

    /**
     * The check runs on subscription. HUAWEI is chosen only if Google's package is missing and
     * Huawei's is present, so a device with both or neither gets GOOGLE.
     */
    override fun type(): Single<PlatformServicesType> = Single.fromCallable {
        if (!isInstalled(GOOGLE_SERVICES) && isInstalled(HUAWEI_SERVICES)) {
            PlatformServicesType.HUAWEI
        } else {
            PlatformServicesType.GOOGLE
        }
    }

    /**
     * Each subscription builds a new source with its own logger and schedulers.
     */
    override fun installReferrerSource(): Single<SellersSource> = Single.fromCallable {
        InstallReferrerSource(context, AppLogger("InstallReferrer"), DefaultRxSchedulers())
    }

    /**
     * Always the Google-backed identifiers, whatever type() answers.
     */
    override fun deviceIdentifiersSource(): Single<DeviceIdentifiersSource> = Single.fromCallable {
        GoogleDeviceIdentifiersSource(context, DefaultRxSchedulers())
    }

    /**
     * The Play in-app update; the store stand-in offers no update unless a test asks it to.
     */
    override fun inAppUpdater(): Single<InAppUpdater> = Single.fromCallable {
        GoogleInAppUpdater(context, AppLogger("InAppUpdate"))
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the package manager doesn't find,
     * which counts as not installed.
     */
    private fun isInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    private companion object {
        const val GOOGLE_SERVICES = "com.google.android.gms"
        const val HUAWEI_SERVICES = "com.huawei.hwid"
    }
}
