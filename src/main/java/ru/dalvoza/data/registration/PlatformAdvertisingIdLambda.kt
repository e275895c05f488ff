/*
 * Supplies the stored Android advertising id, with null as the lookup fallback.
 */
package ru.dalvoza.data.registration

internal class PlatformAdvertisingIdLambda(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.ANDROID_ADVERTISING_ID", null)
}
