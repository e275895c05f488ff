package ru.dalvoza.platform.gms.remoteconfig

import C7.f_2
import C7.g_2
import C7.l_2
import io.reactivex.Single as s
import app.buildvars.BuildConfig
import appinfo.isDebugBuild
import com.google.android.gms.tasks.Tasks
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigProvider(private val applicationInfo: BuildConfig) {

    private val remoteConfig: Lazy<f_2> = lazy {
        K6.f_2.c().b(l_2::class.java).b()
    }
    /**
     * Built once, but each subscription runs FetchConfigEmitter again.
     */
    val fetchConfig: Lazy<s<Boolean>> = lazy {
        SingleCreate<Boolean>(FetchConfigEmitter(this))
    }

    private var initialized = false

    fun getRemoteConfig(): f_2 {
        return remoteConfig.value
    }

    /**
     * Only the first call applies settings; later calls do nothing.
     */
    fun init() {
        if (!initialized) {
            getRemoteConfig().apply {
                val builder = g_2.a_2()
                // Debug builds may fetch every 30 seconds, others every 12 hours
                val interval = when {
                    applicationInfo.isDebugBuild -> 30L
                    else -> TimeUnit.HOURS.toSeconds(12L)
                }
                if (interval < 0L) {
                    throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument")
                }
                builder.b = interval
                val settings = g_2(builder)
                // Settings are applied asynchronously on executor b, so init returns before they
                // take effect.
                Tasks.call(this.b, C7.d_2(0, this, settings))
            }
            initialized = true
        }
    }
}
