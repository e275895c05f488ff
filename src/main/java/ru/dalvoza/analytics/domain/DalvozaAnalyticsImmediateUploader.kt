/*
 * Starts an upload of stored analytics events once the configuration has been loaded.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.Completable
import logging.Logger
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty

class DalvozaAnalyticsImmediateUploader(
    val dataSource: AnalyticsDataSource,
    val logger: Logger,
    val uploadAnalyticsAndEraseLocalEvents: UploadAnalyticsAndEraseLocalEvents,
    val configurationProvider: ConfigurationProvider,
    val schedulers: RxSchedulers
) {

    fun process(): Completable {
        // The configuration only decides when the upload starts and is not passed on, because
        // execute receives Empty. If the Single fails, no upload runs and the error reaches the
        // subscriber.
        return configurationProvider.observeConfiguration().flatMapCompletable { configuration ->
            uploadAnalyticsAndEraseLocalEvents.execute(Empty)
        }
    }
}
