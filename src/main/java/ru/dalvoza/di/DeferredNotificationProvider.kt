/*
 * Dagger factory that builds a new PushQueueSender on every get, reading each dependency from its
 * provider at that moment rather than at construction.
 */
package ru.dalvoza.di

import android.content.Context
import app.buildvars.BuildConfig
import crash.CrashReporter
import push.PushEventHandler
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.notification.deferred.PushQueueSender

class DeferredNotificationProvider(
    context: ServiceComponent.ContextProvider,
    rxSchedulers: ServiceComponent.RxSchedulersProvider,
    pushHandler: ServiceComponent.PushHandlerProvider,
    crashReporter: ServiceComponent.CrashReporterProvider,
    applicationInfo: ServiceComponent.ApplicationInfoProvider,
) : dagger.internal.Factory<Any> {
    /**
     * The ServiceComponent provider types are stored as plain javax.inject.Provider, which these
     * assignments require them to implement.
     */
    private val context: javax.inject.Provider<Context> = context
    private val rxSchedulers: javax.inject.Provider<RxSchedulers> = rxSchedulers
    private val pushHandler: javax.inject.Provider<PushEventHandler> = pushHandler
    private val crashReporter: javax.inject.Provider<CrashReporter> = crashReporter
    private val applicationInfo: javax.inject.Provider<BuildConfig> = applicationInfo

    /**
     * Nothing is cached here, and the result is typed Any, so callers must cast it.
     */
    override fun get(): Any = PushQueueSender(
        context = context.get(),
        rxSchedulers = rxSchedulers.get(),
        pushHandler = pushHandler.get(),
        crashReporter = crashReporter.get(),
        applicationInfo = applicationInfo.get(),
    )
}
