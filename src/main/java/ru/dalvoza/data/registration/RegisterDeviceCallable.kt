/*
 * Builds a registration request from the identifiers and sends it with the given registration id
 * when call runs. The call is synchronous, and it returns whatever the repository's network
 * execute returns.
 */
package ru.dalvoza.data.registration

import java.util.concurrent.Callable
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

class RegisterDeviceCallable(
  private val registrationId: String,
  private val repository: DeviceRegistrationRepository,
  private val identifiers: DeviceRegistrationIdentifiers,
) : Callable<Any?> {

  override fun call(): Any? {
    // The !! throws NullPointerException when the repository has no value for
    // platformServicesType, so call fails before any request is sent.
    val request = with(identifiers) {
      DeviceRegistrationRequest(
        application = repository.getPlatformServiceValue(platformServicesType)!!,
        appsflyerId = appsflyerId,
        platformPushToken = platformPushToken,
        platformAppInstallationId = platformAppInstallationId,
        platformAnalyticsAppInstanceId = platformAnalyticsAppInstanceId,
        platformAdvertisingId = platformAdvertisingId,
        isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
      )
    }

    return repository.network.execute(repository.registrationApi.register(registrationId, request))
  }
}
