/*
 * Supplies the stored Firebase installation id from registration storage, with null as the
 * fallback.
 */
package ru.dalvoza.data.registration

internal class PlatformAppInstallationIdLambda(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.FIREBASE_INSTALLATION_ID", null)
}
