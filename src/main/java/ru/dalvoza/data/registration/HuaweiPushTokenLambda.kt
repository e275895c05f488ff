/*
 * Supplies the stored Huawei push token, with null as the lookup fallback.
 */
package ru.dalvoza.data.registration

internal class HuaweiPushTokenLambda(private val deviceRegistrationStorage: DeviceRegistrationStorage) : () -> String? {
    override fun invoke(): String? = deviceRegistrationStorage.storage.getString("ru.dalvoza.HUAWEI_PUSH_TOKEN", null)
}
