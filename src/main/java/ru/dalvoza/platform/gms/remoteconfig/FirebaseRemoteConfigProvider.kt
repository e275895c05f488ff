/*
 * Gives access to the shared FirebaseRemoteConfig instance, applies the fetch-interval settings
 * once, and exposes a lazily built Single that fetches and activates config through
 * FetchConfigEmitter. The Single is created once but runs a new fetch for every subscription. init
 * only queues its settings and does not wait for them to apply.
 */
package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.Single
import app.buildvars.BuildConfig
import appinfo.isDebugBuild
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigProvider(private val applicationInfo: BuildConfig) {

    private val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy {
        FirebaseRemoteConfig.getInstance()
    }
    val fetchConfig: Lazy<Single<Boolean>> = lazy {
        SingleCreate<Boolean>(FetchConfigEmitter(this))
    }

    /**
     * Set as soon as the settings call is queued, so later init calls do nothing even if the
     * asynchronous update fails.
     */
    private var initialized = false

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfig.value
    }

    fun init() {
        if (!initialized) {
            getRemoteConfig().apply {
                val builder = FirebaseRemoteConfigSettings.Builder()
                // Debug builds may fetch every 30 seconds, others every 12 hours
                val interval = when {
                    applicationInfo.isDebugBuild -> 30L
                    else -> TimeUnit.HOURS.toSeconds(12L)
                }
                if (interval < 0L) {
                    throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument")
                }
                // The value is in seconds: 30 in debug builds, TimeUnit.HOURS.toSeconds(12) =
                // 43200 otherwise.
                builder.setMinimumFetchIntervalInSeconds(interval)
                val settings = builder.build()
                // Settings are applied asynchronously, so init returns before they take effect.
                setConfigSettingsAsync(settings)
            }
            initialized = true
        }
    }
}
