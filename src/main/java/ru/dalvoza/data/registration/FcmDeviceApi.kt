package ru.dalvoza.data.registration

/**
 * Интерфейс для получения данных о привязках устройства клиента в апи /fcm-devices/
 */
internal interface FcmDeviceApi {

    /**
     * Метод регистрации в /fcm-devices/
     * @param body тело запроса с данными устройства в виде DeviceRegistrationRequest
     */
    @ja.o_2("api/fcm-devices/")
    fun createDevice(@ja.a_2 body: DeviceRegistrationRequest): P8.s<RegistrationResponse>

    /**
     * Метод обновления в /fcm-devices/
     * @param deviceId id устройства в /fcm-devices/
     * @param body тело запроса с данными устройства в виде DeviceRegistrationRequest2
     */
    @ja.n_2("api/fcm-devices/{id}/")
    fun patchDevice(@ja.s("id") deviceId: String, @ja.a_2 body: DeviceRegistrationRequest2): P8.s<RegistrationResponse>

    /**
     * Метод unlink
     * @param deviceId id устройства в /fcm-devices/
     */
    @ja.o_2("api/fcm-devices/{id}/unlink/")
    @ja.k_2("auth:remove")
    fun unlinkDevice(@ja.s("id") deviceId: String): P8.s<g9.f_2>

    /**
     * Отправка данных об атрибуции
     */
    @ja.o_2("api/fcm-devices/{id}/create-attributions/")
    fun createAttributions(
        @ja.s("id") deviceId: String,
        @ja.a_2 body: AttributionsBody
    ): P8.s<AttributionsResultResponse>
}
