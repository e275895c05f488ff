/*
 * Supplies the stored Firebase push token, with null as the lookup fallback.
 */
package ru.dalvoza.data.registration

internal class FirebasePushTokenLambda(private val deviceRegistrationStorage: DeviceRegistrationStorage) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.PUSH_TOKEN", null)
}
