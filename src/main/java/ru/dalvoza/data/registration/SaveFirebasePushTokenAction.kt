/*
 * An RxJava Action that, when run, writes the given token, possibly null, into the storage's
 * Firebase push token.
 */
package ru.dalvoza.data.registration

class SaveFirebasePushTokenAction(
    private val repository: DeviceRegistrationRepository,
    private val registrationId: String?
) : io.reactivex.functions.Action {

  override fun run() {
    repository.registrationStorage.firebasePushToken = registrationId
  }
}
