/*
 * Fills in the device registration with five identifiers by running one populator use case per
 * identifier. Each populator's Completable is wrapped so that a failure is only logged. They are
 * then merged into one Completable that finishes once every populator has finished.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import logging.Logger as Logger2
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class PopulateCustomerDeviceIdentifiers(
    private val populateAppsflyerId: PopulateAppsflyerId,
    private val populatePlatformAppInstallationId: PopulatePlatformAppInstallationId,
    private val populatePlatformAnalyticsAppInstanceId: PopulatePlatformAnalyticsAppInstanceId,
    private val populatePlatformAdvertisingId: PopulatePlatformAdvertisingId,
    private val populatePlatformPushToken: PopulatePlatformPushToken
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        // Deferring means each populator's execute is called when the result is subscribed, not
        // when this execute is called.
        return Completable.defer {
            // Each populator runs independently: its error is logged and swallowed
            val populators = listOf(
                populateAppsflyerId,
                populatePlatformAdvertisingId,
                populatePlatformAppInstallationId,
                populatePlatformAnalyticsAppInstanceId,
                populatePlatformPushToken
            ).map { populator ->
                populator.execute(Empty)
                    .onErrorComplete { error ->
                        Logger2.instance.d(error)
                        true
                    }
            }
            // merge subscribes to all five at once. Since every error has already become
            // completion, the merged Completable completes instead of failing.
            Completable.merge(populators)
        }
    }
}
