/*
 * Supplies the stored AppsFlyer id from registration storage, with null as fallback.
 */
package ru.dalvoza.data.registration

internal class AppsflyerIdLambda(private val deviceRegistrationStorage: DeviceRegistrationStorage) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.APPSFLYER_ID", null)
}
