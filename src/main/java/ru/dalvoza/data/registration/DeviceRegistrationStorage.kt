/*
 * Stores the device registration identifiers and flags in a key-value store through delegated
 * properties. Fixed keys read and write the plain entries directly. Each identifier instead goes
 * through createProperty, which wraps an overridable preference in a LoggedStorageProperty tagged
 * with a log key. Each such preference is given a callback that pushes Unit onto stateSubject, so
 * observers can react without knowing which identifier changed.
 */
package ru.dalvoza.data.registration

import io.reactivex.subjects.BehaviorSubject
import cd.ErrorLogger
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.data.storage.OverridablePreference
import ru.dalvoza.data.storage.getOverridablePreference

class DeviceRegistrationStorage(
    val storage: KeyValueStorageImpl,
    private val loggerFactory: ErrorLogger.Factory
) {

  private val logger = loggerFactory.create("DeviceRegistrationStorage")
  /**
   * Seeded with Unit, so a new subscriber gets a value at once, even before any preference
   * callback has fired.
   */
  val stateSubject = BehaviorSubject.createDefault(Unit)

  /**
   * The string literals are the stored keys, and renaming one stops reading any value saved under
   * the old key.
   */
  var dalvozaClientId: String? by storage.getStringPrefNullable("ru.dalvoza.BIND_PUSH_ID")
  var deviceBindingSyncDate: String? by storage.getStringPrefNullable("ru.dalvoza.DEVICE_BINDING_SYNC_DATE")
  /**
   * The same literal is both the logging key and the preference key, so both stay in step for this
   * identifier.
   */
  var appsflyerId: String? by createProperty<String?>("Appsflyer ID") {
    storage.getOverridablePreference("Appsflyer ID") { stateSubject.onNext(Unit) }
  }
  var firebasePushToken: String? by createProperty<String?>("Firebase Push token") {
    storage.getOverridablePreference("Firebase Push token") { stateSubject.onNext(Unit) }
  }
  var huaweiPushToken: String? by createProperty<String?>("Huawei Push token") {
    storage.getOverridablePreference("Huawei Push token") { stateSubject.onNext(Unit) }
  }
  var platformAppInstallationId: String? by createProperty<String?>("Platform application installation ID") {
    storage.getOverridablePreference("Platform application installation ID") { stateSubject.onNext(Unit) }
  }
  var platformAnalyticsAppInstanceId: String? by createProperty<String?>("Platform Analytics App Instance ID") {
    storage.getOverridablePreference("Platform Analytics App Instance ID") { stateSubject.onNext(Unit) }
  }
  var platformAdvertisingId: String? by createProperty<String?>("Platform Advertising ID") {
    storage.getOverridablePreference("Platform Advertising ID") { stateSubject.onNext(Unit) }
  }
  var isLimitAdTrackingEnabled: Boolean by createProperty<Boolean>("Limit Ad Tracking") {
    storage.getOverridablePreference("Limit Ad Tracking") { stateSubject.onNext(Unit) }
  }
  /**
   * Reads as false until something stores a value under this key.
   */
  var isDeviceRegistrationFresh: Boolean by storage.getBoolPref("ru.dalvoza.DEVICE_REGISTRATION_FRESH", false)
  /**
   * Defaults to true, so before anything is stored the user binding counts as already sent.
   */
  var isUserRegistrationBind: Boolean by storage.getBoolPref("ru.dalvoza.IS_USER_BIND_SENT", true)

  /**
   * Sets isUserRegistrationBind, which writes the flag to storage through its preference delegate.
   */
  fun sentToServer(sent: Boolean) {
    isUserRegistrationBind = sent
  }

  /**
   * The factory runs right away during property initialization. Every wrapped property shares this
   * storage and the one logger.
   */
  fun <T> createProperty(logDiffKey: String, factory: () -> OverridablePreference<T>): LoggedStorageProperty<T> {
    val preference = factory()
    return LoggedStorageProperty(this, logDiffKey, logger, preference)
  }
}
