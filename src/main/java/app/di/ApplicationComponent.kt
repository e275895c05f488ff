/*
 * Declares the app-wide dependencies and one process-wide slot for the component.
 * ComponentHolder.instance must be set before any INSTANCE getter is read, and both Holder and the
 * companion forward to that getter.
 */
package app.di

import android.content.Context
import app.buildvars.BuildConfig
import com.google.gson.Gson
import json.JsonSerializer
import cd.ErrorLogger
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder

interface ApplicationComponent {

    val apiClient: ApiClient

    val jsonSerializer: JsonSerializer

    val gson: Gson

    val errorLogger: ErrorLogger

    val errorLoggerFactory: ErrorLogger.Factory

    val buildConfig: BuildConfig

    val rxScheduler: RxSchedulers

    val rxBus: SharedInstanceHolder

    val tokenStorage: TokenStorage

    val settingsProvider: SettingsProvider

    val context: Context

    object ComponentHolder {

        var instance: ApplicationComponent? = null

        /**
         * checkNotNull throws IllegalStateException while instance is still null.
         */
        val INSTANCE: ApplicationComponent get() = checkNotNull(instance)
    }

    object Holder { val INSTANCE: ApplicationComponent get() = ComponentHolder.INSTANCE }

    companion object { val INSTANCE: ApplicationComponent get() = ComponentHolder.INSTANCE }
}
