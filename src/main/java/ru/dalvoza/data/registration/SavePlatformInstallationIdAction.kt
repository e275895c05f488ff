/*
 * An RxJava Action that, when run, writes the given value, possibly null, into the storage's app
 * installation ID.
 */
package ru.dalvoza.data.registration

class SavePlatformInstallationIdAction(
    private val repository: DeviceRegistrationRepository,
    private val registrationId: String?
) : io.reactivex.functions.Action {

  override fun run() {
    repository.registrationStorage.platformAppInstallationId = registrationId
  }
}
