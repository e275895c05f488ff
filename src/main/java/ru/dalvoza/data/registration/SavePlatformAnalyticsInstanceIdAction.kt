/*
 * An RxJava Action that, when run, writes the given value, possibly null, into the storage's
 * analytics app instance ID.
 */
package ru.dalvoza.data.registration

class SavePlatformAnalyticsInstanceIdAction(
    private val repository: DeviceRegistrationRepository,
    private val registrationId: String?
) : io.reactivex.functions.Action {

  override fun run() {
    repository.registrationStorage.platformAnalyticsAppInstanceId = registrationId
  }
}
