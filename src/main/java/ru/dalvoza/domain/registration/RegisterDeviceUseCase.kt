package ru.dalvoza.domain.registration

import io.reactivex.Maybe
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2

class RegisterDeviceUseCase(
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource
) : UseCase2<Maybe<Any>, Empty>() {
    override fun execute(params: Empty): Maybe<Any> {
        // Deferred so sendAttributions runs on each subscription, not when execute is called.
        return Maybe.defer {
            val sendAttributionsCall = deviceRegistrationDataSource.sendAttributions()
            val id = sendAttributionsCall.id
            // A null id completes empty instead of erroring.
            if (id != null) {
                Maybe.just<Any>(id)
            } else {
                Maybe.empty()
            }
        }
    }
}
