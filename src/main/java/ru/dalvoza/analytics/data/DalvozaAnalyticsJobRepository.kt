/*
 * Schedules and checks the periodic analytics upload through WorkManager. hasScheduledJob reads
 * the upload work infos from the Rx wrapper and reduces them with ScheduledJobPredicate, while
 * scheduleUpload hands the enqueue to UploadScheduleAction.
 */
package ru.dalvoza.analytics.data

import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.analytics.data.work.RxWorkManager
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.domain.AnalyticsJobScheduler

class DalvozaAnalyticsJobRepository(
    val workManager: WorkManager,
    private val workManagerRx: RxWorkManager
) : AnalyticsJobScheduler {

    override fun hasScheduledJob(): Single<Boolean> {
        return workManagerRx.observeUploadWorkInfos()
            .map(ScheduledJobPredicate)
    }

    override fun scheduleUpload(configuration: AnalyticsConfiguration): Completable {
        // fromAction defers the enqueue until the Completable is subscribed, and each subscription
        // enqueues again.
        return Completable.fromAction(UploadScheduleAction(configuration, this))
    }
}
