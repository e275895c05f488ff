/*
 * Refreshes device identifiers through the data source, then reports the refresh to analytics
 * through IdentifiersCompletedAction.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class RefreshDeviceIdentifiersUseCase(
    private val deviceIdentifiersDataSource: DeviceIdentifiersDataSource,
    internal val analyticsTracker: AnalyticsTracker
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        // doOnComplete runs only on successful completion, so a failed refresh sends no event and
        // its error still reaches the caller.
        return deviceIdentifiersDataSource.refreshIdentifiers()
            .doOnComplete(IdentifiersCompletedAction(this))
    }
}
