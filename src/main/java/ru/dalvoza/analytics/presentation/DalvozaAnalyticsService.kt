/*
 * Runs a background service that, once started, re-reads the analytics configuration on a timer
 * and drives event uploads from it. onCreate builds or reuses one process-wide analytics component
 * and takes the uploaders and configuration provider from it. onStartCommand then subscribes a
 * chain in which each configuration runs the scheduled upload job and, when sendImmediately is
 * set, an immediate upload too. The chain lives in a composite disposable that is cleared on each
 * start and disposed when the service is destroyed.
 */
package ru.dalvoza.analytics.presentation

import android.app.Service
import android.content.Intent
import android.os.IBinder
import analytics.di.AnalyticsComponent
import analytics.di.DaggerAnalyticsComponent
import di.AppComponent
import analytics.di.SharedInstance
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.analytics.domain.ConfigurationProvider
import ru.dalvoza.analytics.domain.ImmediateAnalyticsUploader
import ru.dalvoza.analytics.domain.ScheduleAnalyticsUploadJob
import ui.SaveClickListener
import viewmapping.SubscriptionMapper

class DalvozaAnalyticsService : Service() {

    private val disposables = CompositeDisposable()

    // Re-reads the analytics configuration every five minutes
    private val configuration by lazy {
        // The first value comes five minutes after subscribing, not at once; the provider is read
        // lazily inside flatMapSingle, so onCreate must have set it before onStartCommand
        // subscribes.
        val d = Observable.interval(5L, TimeUnit.MINUTES, Schedulers.computation())
            .flatMapSingle { configurationProvider.observeConfiguration() }
        return@lazy d.hide()
    }

    private lateinit var configurationProvider: ConfigurationProvider
    private lateinit var immediateUploaderDalvoza: ImmediateAnalyticsUploader
    private lateinit var scheduleUploadJob: ScheduleAnalyticsUploadJob

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // The check runs under the class lock, so concurrent callers create at most one component,
        // which later service instances reuse.
        synchronized(SharedInstance::class.java) {
            if (SharedInstance.INSTANCE == null) {
                SharedInstance.INSTANCE = DaggerAnalyticsComponent(
                    AppComponent(),
                    SubscriptionMapper(0),
                    SaveClickListener(),
                    DalvozaAnalytics.dependencies
                )
            }
        }

        val component = SharedInstance.INSTANCE as AnalyticsComponent
        with(component) {
            scheduleUploadJob = ScheduleAnalyticsUploadJob(
                uploadUseCaseProvider.get(),
                eventsUseCaseProvider.get(),
                dependencies.sessionStore()
            )
            immediateUploaderDalvoza = ImmediateAnalyticsUploader(
                uploadUseCaseProvider.get(),
                dependencies.sessionStore(),
                createUploadUseCase(),
                dependencies.analyticsConfiguration().also { dagger.internal.Preconditions.checkNotNullFromComponent(it) },
                dependencies.rxSchedulers().also { dagger.internal.Preconditions.checkNotNullFromComponent(it) },
            )
            configurationProvider = dependencies.analyticsConfiguration().also { dagger.internal.Preconditions.checkNotNullFromComponent(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Dropping the previous chain keeps one running chain however often the service is
        // started.
        disposables.clear()
        disposables.add(
            configuration.switchMapCompletable { config ->
                val uploadCompletable = if (config.sendImmediately) {
                    immediateUploaderDalvoza.process().subscribeOn(Schedulers.io())
                } else {
                    Completable.complete()
                }
                // switchMapCompletable cancels the uploads of an older configuration when a newer
                // one arrives; retry resubscribes after any error, which restarts the five-minute
                // interval.
                Completable.merge(
                    listOf(
                        uploadCompletable,
                        scheduleUploadJob.execute(config).subscribeOn(Schedulers.io())
                    )
                )
            }.retry().subscribe()
        )
        return super.onStartCommand(intent, flags, startId)
    }
}
