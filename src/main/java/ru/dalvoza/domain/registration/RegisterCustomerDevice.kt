/*
 * Creates a device registration, which emits a customer id. On success, that id is tracked as a
 * registered-customer event. A failure skips tracking.
 */
package ru.dalvoza.domain.registration

import events.StubCustomerRegisteredEvent
import ru.dalvoza.analytics.AnalyticsTracker

class RegisterCustomerDevice(
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource,
    private val analyticsTracker: AnalyticsTracker
) {

    operator fun invoke() = deviceRegistrationDataSource.createDeviceRegistration()
        .doOnSuccess { customerId ->
            analyticsTracker.track(StubCustomerRegisteredEvent(customerId))
        }
}
