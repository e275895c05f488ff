package ru.dalvoza.domain

import app.buildvars.BuildConfig
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.RegisterDeviceUseCase

/**
 * Builds the device registration step of sign-in over the device's registration with the backend.
 * The build config and the push token registrar come with the graph; the step reads neither.
 */
class DependentProvider(
    private val applicationInfo: Provider<BuildConfig>,
    private val sessionDataSource: Provider<DeviceRegistrationDataSource>,
    private val tokenDataSource: Provider<DeviceRegistrar>,
) : Factory<RegisterDeviceUseCase> {

    override fun get(): RegisterDeviceUseCase = RegisterDeviceUseCase(sessionDataSource.get())
}
