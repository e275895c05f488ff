/*
 * Takes a configuration paired with a flag for whether a device registration exists, and returns a
 * new configuration. Upload stays enabled only when the input enables it and a registration is
 * present. All other fields, including gathering, are copied over unchanged.
 */
package ru.dalvoza.analytics.configuration

import ru.dalvoza.analytics.domain.AnalyticsConfiguration

internal object DeviceRegistrationAwareConfigurationMapper : (Pair<AnalyticsConfiguration, Boolean>) -> AnalyticsConfiguration {
    override fun invoke(pair: Pair<AnalyticsConfiguration, Boolean>): AnalyticsConfiguration {
        val willAnalyticsGathered = pair.first.analyticsGatheringEnabled
        val weHaveRegistration = pair.second
        // This logs on every call without a registration, even when upload was already disabled in
        // the input.
        if (!weHaveRegistration) {
            timber.log.Timber.tag("Analytics")
                .i("App has no device registration id present so analytics upload is disabled.")
        }
        // Input upload true with registration false gives false, input false with registration
        // true gives false, and only true with true gives true.
        val analyticsUploadEnabled = pair.first.analyticsUploadEnabled && weHaveRegistration
        // A new instance is built, so the configuration passed in pair.first is left unmodified.
        return AnalyticsConfiguration(
            analyticsGatheringEnabled = willAnalyticsGathered,
            analyticsUploadEnabled = analyticsUploadEnabled,
            sendInterval = pair.first.sendInterval,
            sendFlexInterval = pair.first.sendFlexInterval,
            databaseWriteBufferTimeout = pair.first.databaseWriteBufferTimeout,
            uploadJobConstraintsConfiguration = pair.first.uploadJobConstraintsConfiguration,
            eventLimitPerRequest = pair.first.eventLimitPerRequest,
            requestLimitPerWork = pair.first.requestLimitPerWork,
            minDelayBetweenOneWorkRequests = pair.first.minDelayBetweenOneWorkRequests,
            maxDelayBetweenOneWorkRequests = pair.first.maxDelayBetweenOneWorkRequests,
            sendImmediately = pair.first.sendImmediately,
            sendImmediatelyBufferTimeout = pair.first.sendImmediatelyBufferTimeout
        )
    }

}
