/*
 * Runs the analytics upload as a WorkManager job. On first use it builds a process-wide Dagger
 * component guarded by a lock, then executes the upload use case. A successful upload maps to
 * success, and any error is logged and maps to retry.
 */
package ru.dalvoza.analytics.data.work

import analytics.di.AnalyticsComponent
import analytics.di.AnalyticsModule
import analytics.di.DaggerAnalyticsComponent
import analytics.di.SharedInstance
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import customerconfig.CustomerConfigModule
import io.reactivex.Single
import logging.Logger
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.domain.Empty
import viewmapping.SubscriptionMapper

class AnalyticsUploadWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    /**
     * Assigned inside createWork before the upload starts, so the onErrorReturn handler always
     * finds it set.
     */
    lateinit var dependencies: Logger

    /**
     * Each subscriber gets a fresh upload: the analytics component is built on first use and then
     * reused, and the upload reports success once it completes.
     */
    override fun createWork(): Single<Result> {
        return Single.defer {
            // Locking on the SharedInstance class lets two workers starting at once build the
            // component at most once.
            synchronized(SharedInstance::class.java) {
                if (!SharedInstance.isInitialized()) {
                    // Built from fresh modules plus the dependencies held by DalvozaAnalytics.
                    SharedInstance.INSTANCE = DaggerAnalyticsComponent(
                        AnalyticsModule(), SubscriptionMapper(0), CustomerConfigModule(), DalvozaAnalytics.dependencies
                    )
                }
            }
            val component = SharedInstance.INSTANCE as AnalyticsComponent
            // The logger used in the error handler comes from the component's sessionStore().
            dependencies = component.dependencies.sessionStore()
            component.createUploadUseCase().execute(Empty)
                .toSingleDefault(Result.success())
                .onErrorReturn { error ->
                    dependencies.error(error)
                    // WorkManager runs the work again later under its backoff policy instead of
                    // marking it failed.
                    Result.retry()
                }
        }
    }
}
