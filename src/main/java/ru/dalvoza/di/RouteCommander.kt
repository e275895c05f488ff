package ru.dalvoza.di

import android.content.Context
import app.buildvars.BuildConfig
import crash.CrashReporter
import push.PushHandler
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.notification.deferred.PushQueueSender

/**
 * Builds the sender of the queued pushes from its providers, reading each on every get().
 */
class RouteCommander(
    private val contextProvider: javax.inject.Provider<*>,
    private val schedulersProvider: javax.inject.Provider<*>,
    private val pushHandlerProvider: javax.inject.Provider<*>,
    private val crashReporterProvider: javax.inject.Provider<*>,
    private val buildConfigProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<PushQueueSender> {

    /**
     * Kotlin's as casts run on each get(): a provider value of another type throws
     * ClassCastException, and a null throws NullPointerException. Argument order must match the
     * PushQueueSender constructor.
     */
    override fun get(): PushQueueSender = PushQueueSender(
        contextProvider.get() as Context,
        schedulersProvider.get() as RxSchedulers,
        pushHandlerProvider.get() as PushHandler,
        crashReporterProvider.get() as CrashReporter,
        buildConfigProvider.get() as BuildConfig,
    )
}
