/*
 * Supplies the stored limit-ad-tracking flag from registration storage, defaulting to false when
 * it is absent.
 */
package ru.dalvoza.data.registration

internal class IsLimitAdTrackingEnabledLambda(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Boolean {
    override fun invoke(): Boolean = deviceRegistrationStorage.storage.getBoolean("ru.dalvoza.IS_LIMIT_AD_TRACKING_ENABLED", false)
}
