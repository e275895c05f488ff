package ru.dalvoza.domain.registration

import io.reactivex.Maybe
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2

class RegisterDeviceUseCase(
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource
) : UseCase2<Maybe<Any>, Empty>() {
    override fun execute(params: Empty): Maybe<Any> {
        // Deferred so the registration runs on each subscription, not when execute is called.
        return Maybe.defer {
            // Registers the device (or reuses a fresh registration) and emits its id.
            deviceRegistrationDataSource.createDeviceRegistration()
                // An empty id completes empty instead of erroring.
                .filter { id -> id.isNotEmpty() }
                .map<Any> { it }
        }
    }
}
