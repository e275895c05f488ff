/*
 * Holds the settings for gathering analytics events, buffering their database writes and uploading
 * them on a WorkManager periodic schedule, with a default for every field. Construction fails fast
 * when the send period or its flex window is shorter than the WorkManager periodic minimums.
 */
package ru.dalvoza.analytics.domain

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import org.threeten.bp.Duration

data class AnalyticsConfiguration(
    val analyticsGatheringEnabled: Boolean = true,
    val analyticsUploadEnabled: Boolean = true,
    val sendInterval: Duration = Duration.ofHours(2),
    val sendFlexInterval: Duration = Duration.ofMinutes(30),
    val databaseWriteBufferTimeout: Duration = Duration.ofSeconds(5),
    val uploadJobConstraintsConfiguration: Constraints.Builder.() -> Unit = {
        setRequiredNetworkType(NetworkType.CONNECTED)
    },
    val eventLimitPerRequest: Int = 25,
    val requestLimitPerWork: Int = 5,
    val minDelayBetweenOneWorkRequests: Duration = Duration.ofSeconds(5),
    val maxDelayBetweenOneWorkRequests: Duration = Duration.ofSeconds(10),
    val sendImmediately: Boolean = true,
    val sendImmediatelyBufferTimeout: Duration = Duration.ofSeconds(20),
) {
    init {
        // require throws IllegalArgumentException with this message, so even copy(sendInterval =
        // Duration.ofMinutes(10)) fails, since copy runs this init block.
        require(sendInterval.toMillis() >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) { "Minimal analytics send interval is 15 minutes" }
        require(sendFlexInterval.toMillis() >= PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) { "Minimal analytics send flexibility interval is 5 minutes" }
    }
}
