package converter

import app.core.CoreComponent
import pushmodule.PushModule
import ru.dalvoza.device.registration.domain.DeviceRegistrar

/**
 * Dagger-style factory of the push module's bindings: kind 0 gives the device registrar that push
 * tokens are saved through, read from the core graph on every get().
 */
class ConverterFactory(
    private val module: PushModule,
    private val kind: Int,
) : dagger.internal.Factory<DeviceRegistrar> {

    override fun get(): DeviceRegistrar = when (kind) {
        0 -> CoreComponent.INSTANCE.deviceRegistrar
        else -> throw IllegalArgumentException("No binding $kind in $module")
    }
}
