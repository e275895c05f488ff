/*
 * An RxJava Action that, when run, writes the given Appsflyer ID into the repository's
 * registration storage.
 */
package ru.dalvoza.data.registration

class SaveAppsflyerIdAction(
    private val repository: DeviceRegistrationRepository,
    private val appsflyerId: String
) : io.reactivex.functions.Action {

  override fun run() {
    repository.registrationStorage.appsflyerId = appsflyerId
  }
}
