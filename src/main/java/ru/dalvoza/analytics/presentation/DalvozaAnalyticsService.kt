package ru.dalvoza.analytics.presentation

import android.app.Service
import android.content.Intent
import android.os.IBinder
import analytics.di.AnalyticsComponent
import di.AppComponent
import analytics.di.SharedInstance
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.b_2
import io.reactivex.internal.operators.observable.g_2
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
        // interval emits nothing at subscription; the first configuration read happens only after
        // the first five minutes.
        val d = Observable.interval(5L, TimeUnit.MINUTES, b9.a_2.c)
            .flatMapSingle { configurationProvider.observeConfiguration() }
        return@lazy g_2(d)
    }

    private lateinit var configurationProvider: ConfigurationProvider
    private lateinit var immediateUploaderDalvoza: ImmediateAnalyticsUploader
    private lateinit var scheduleUploadJob: ScheduleAnalyticsUploadJob

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // The component is built only when none exists yet, so later service creations reuse the
        // one already in SharedInstance.
        if (SharedInstance.INSTANCE == null) {
            SharedInstance.INSTANCE = AnalyticsComponent(
                AppComponent(),
                SubscriptionMapper(0),
                SaveClickListener(),
                DalvozaAnalytics.getDependencies()
            )
        }

        val component = SharedInstance.INSTANCE as AnalyticsComponent
        with(component) {
            // These lateinit fields must be set here because onStartCommand reads them, and
            // Android calls onCreate before it.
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
        disposables.a()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        a9.a_2.a(
            disposables,
            configuration.switchMapCompletable { config ->
                val uploadCompletable = if (config.sendImmediately) {
                    immediateUploaderDalvoza.process().subscribeOn(b9.a_2.b)
                } else {
                    b_2.a
                }
                // Immediate upload and scheduling run concurrently, and the merged Completable
                // completes only after both complete.
                Completable.merge(
                    listOf(
                        uploadCompletable,
                        scheduleUploadJob.schedule(config).subscribeOn(b9.a_2.b)
                    )
                )
            }.subscribe()
        )
        return super.onStartCommand(intent, flags, startId)
    }
}
