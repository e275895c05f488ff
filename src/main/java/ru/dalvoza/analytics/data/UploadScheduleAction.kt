/*
 * Builds and enqueues the periodic analytics upload request, taking its interval, flex window and
 * extra constraints from the configuration.
 */
package ru.dalvoza.analytics.data

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import io.reactivex.functions.Action
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.data.work.AnalyticsUploadWorker
import java.util.concurrent.TimeUnit

class UploadScheduleAction(
    private val configuration: AnalyticsConfiguration,
    private val scheduler: DalvozaAnalyticsJobRepository
) : Action {

    override fun run() {
        // Both durations are passed in milliseconds, so a one-hour interval becomes 3,600,000 with
        // MILLISECONDS as the unit.
        val sendRepeatIntervalMs = configuration.sendInterval.toMillis()
        val sendFlexInterval = configuration.sendFlexInterval.toMillis()

        val builder = PeriodicWorkRequestBuilder<AnalyticsUploadWorker>(
            repeatInterval = sendRepeatIntervalMs,
            repeatIntervalTimeUnit = TimeUnit.MILLISECONDS,
            flexTimeInterval = sendFlexInterval,
            flexTimeIntervalUnit = TimeUnit.MILLISECONDS
        ).apply {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .apply {
                    configuration.uploadJobConstraintsConfiguration(this)
                }
                .build()
            setConstraints(constraints)
            addTag("analytics_upload_work")
        }.build()

        // This is a plain enqueue, not a unique one, so running this action again adds another
        // periodic request alongside any existing one.
        scheduler.workManager.enqueue(builder)
    }
}
