/*
 * An RxJava Action that, when run, writes the given token, possibly null, into the storage's
 * Huawei push token.
 */
package ru.dalvoza.data.registration

class SaveHuaweiPushTokenAction(
    private val repository: DeviceRegistrationRepository,
    private val huaweiPushToken: String?
) : io.reactivex.functions.Action {

  override fun run() {
    repository.registrationStorage.huaweiPushToken = huaweiPushToken
  }
}
