package ru.dalvoza.data.registration

/**
 * Интерфейс для получения данных о привязках устройства клиента в апи /fcm-devices/
 */
interface FcmDeviceApi {

    /**
     * Метод регистрации в /fcm-devices/
     * @param body тело запроса с данными устройства в виде DeviceRegistrationRequest
     */
    @retrofit2.http.POST("api/fcm-devices/")
    fun createDevice(@retrofit2.http.Body body: DeviceRegistrationRequest): io.reactivex.Single<RegistrationResponse>

    /**
     * Метод обновления в /fcm-devices/
     * @param deviceId id устройства в /fcm-devices/
     * @param body тело запроса с данными устройства в виде DeviceUpdateRequest
     */
    @retrofit2.http.PATCH("api/fcm-devices/{id}/")
    fun patchDevice(@retrofit2.http.Path("id") deviceId: String, @retrofit2.http.Body body: DeviceUpdateRequest): io.reactivex.Single<RegistrationResponse>

    /**
     * Метод unlink
     * @param deviceId id устройства в /fcm-devices/
     */
    @retrofit2.http.POST("api/fcm-devices/{id}/unlink/")
    @retrofit2.http.Headers("auth:remove")
    fun unlinkDevice(@retrofit2.http.Path("id") deviceId: String): io.reactivex.Single<kotlin.Unit>

    /**
     * Отправка данных об атрибуции
     */
    @retrofit2.http.POST("api/fcm-devices/{id}/create-attributions/")
    fun createAttributions(
        @retrofit2.http.Path("id") deviceId: String,
        @retrofit2.http.Body body: AttributionsBody
    ): io.reactivex.Single<AttributionsResultResponse>

    /**
     * Registers this device with its idempotence key, as the repository sends it.
     */
    @retrofit2.http.POST("api/fcm-devices/")
    fun registerDevice(@retrofit2.http.Body body: RegistrationBody): io.reactivex.Single<RegistrationResponse>

    @retrofit2.http.PATCH("api/fcm-devices/{id}/")
    fun updateDeviceRegistration(@retrofit2.http.Path("id") deviceId: String, @retrofit2.http.Body body: RegistrationUpdatesBody): io.reactivex.Single<RegistrationResponse>
}
