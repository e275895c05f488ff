/*
 * Supplies the stored Google Analytics app instance id, with null as the lookup fallback.
 */
package ru.dalvoza.data.registration

internal class PlatformAnalyticsAppInstanceIdLambda(private val deviceRegistrationStorage: DeviceRegistrationStorage) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.GOOGLE_ANALYTICS_APP_INSTANCE_ID", null)
}
