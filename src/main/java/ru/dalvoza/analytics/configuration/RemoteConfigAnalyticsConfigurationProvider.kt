/*
 * Builds an AnalyticsConfiguration from remote config values, with defaultConfig supplying the
 * fallback for each key. The Single is created lazily and reused, and any error makes it emit
 * defaultConfig instead. A device registration forces gathering, upload and immediate sending on.
 * Instances come from the assisted factory, because the caller supplies the defaults and the
 * registration flag while the data source is injected.
 */
package ru.dalvoza.analytics.configuration

import io.reactivex.Single
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.domain.ConfigurationProvider
import ru.dalvoza.data.common.CommonDataSource

/**
 * Provides analytics configuration via [remoteConfigDataSource].
 * */
class RemoteConfigAnalyticsConfigurationProvider @AssistedInject constructor(
    private val remoteConfigDataSource: CommonDataSource,
    @Assisted internal val defaultConfig: AnalyticsConfiguration,
    @Assisted private val hasDeviceRegistration: Boolean
) : ConfigurationProvider {

    /**
     * The lazy block runs on the first observeConfiguration call, so
     * remoteConfigDataSource.observeConfiguration() is called once per provider and the same
     * Single is handed out afterwards.
     */
    private val configuration by lazy {
        // Errors from the source or from the mapping are replaced with defaultConfig, so
        // subscribers never receive an error from this Single.
        SingleOnErrorReturn<AnalyticsConfiguration>(
            SingleMap(remoteConfigDataSource.observeConfiguration()) {
                // For the three boolean flags, a registration short-circuits the remote read: with
                // hasDeviceRegistration true and a remote "qa_analytics_upload_enabled" of false,
                // upload is still true. Without a registration, the remote value is used, or the
                // defaultConfig field when the key has no value. uploadJobConstraintsConfiguration
                // is never read remotely and is always copied from defaultConfig.
                AnalyticsConfiguration(
                    analyticsGatheringEnabled = hasDeviceRegistration || it.getBoolean(
                        "qa_analytics_gathering_enabled",
                        default = defaultConfig.analyticsGatheringEnabled
                    ),
                    analyticsUploadEnabled = hasDeviceRegistration || it.getBoolean(
                        "qa_analytics_upload_enabled",
                        default = defaultConfig.analyticsUploadEnabled
                    ),
                    sendInterval = it.getDuration(
                        "qa_analytics_send_interval_millis",
                        default = defaultConfig.sendInterval
                    ),
                    sendFlexInterval = it.getDuration(
                        "qa_analytics_send_flex_interval_millis",
                        default = defaultConfig.sendFlexInterval
                    ),
                    databaseWriteBufferTimeout = it.getDuration(
                        "qa_analytics_database_write_buffer_timeout_millis",
                        default = defaultConfig.databaseWriteBufferTimeout
                    ),
                    uploadJobConstraintsConfiguration = defaultConfig.uploadJobConstraintsConfiguration,
                    eventLimitPerRequest = it.getInt(
                        "qa_analytics_event_limit_per_request",
                        default = defaultConfig.eventLimitPerRequest
                    ),
                    requestLimitPerWork = it.getInt(
                        "qa_analytics_request_limit_per_work",
                        default = defaultConfig.requestLimitPerWork
                    ),
                    minDelayBetweenOneWorkRequests = it.getDuration(
                        "qa_analytics_min_delay_between_one_work_requests_millis",
                        default = defaultConfig.minDelayBetweenOneWorkRequests
                    ),
                    maxDelayBetweenOneWorkRequests = it.getDuration(
                        "qa_analytics_max_delay_between_one_work_requests_millis",
                        default = defaultConfig.maxDelayBetweenOneWorkRequests
                    ),
                    sendImmediately = hasDeviceRegistration || it.getBoolean(
                        "qa_analytics_send_immediately",
                        default = defaultConfig.sendImmediately
                    ),
                    sendImmediatelyBufferTimeout = it.getDuration(
                        "qa_analytics_send_immediately_buffer_timeout_millis",
                        default = defaultConfig.sendImmediatelyBufferTimeout
                    )
                )
            },
            { defaultConfig },
            null
        )
    }

    /**
     * The same Single instance is returned on every call.
     */
    override fun observeConfiguration(): Single<AnalyticsConfiguration> = configuration

    @AssistedFactory
    interface RemoteConfigFactory {
        fun create(
            defaultConfig: AnalyticsConfiguration,
            hasDeviceRegistration: Boolean
        ): RemoteConfigAnalyticsConfigurationProvider
    }

}
