/*
 * Dependency-injection factory for DeviceRegistrationSource. It draws a context, a platform
 * services provider and a device identifiers source from three providers.
 */
package app.registration

import android.content.Context
import component.AppComponent
import di.Factory
import di.InstanceFactory
import identifiers.DeviceIdentifiersSource
import inject.Provider
import platform.PlatformServicesProvider

class DeviceRegistrationSourceFactory(
    context: InstanceFactory<Context>,
    platformServicesTypeSource: InstanceFactory<PlatformServicesProvider>,
    deviceIdentifiersSource: AppComponent.DeviceIdentifiersProvider
) : Factory<DeviceRegistrationSource> {
    /**
     * The constructor arguments are kept as plain Provider views of these types.
     */
    val contextProvider: Provider<Context> = context
    val platformServicesProvider: Provider<PlatformServicesProvider> = platformServicesTypeSource
    val deviceIdentifiersProvider: Provider<DeviceIdentifiersSource> = deviceIdentifiersSource

    /**
     * Each call asks all three providers again and builds a new DeviceRegistrationSource. Whether
     * the dependencies are shared depends on those providers.
     */
    override fun get() = DeviceRegistrationSource(
        contextProvider.get(),
        platformServicesProvider.get(),
        deviceIdentifiersProvider.get()
    )
}
