package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import pushtoken.PushTokenType
import app.registration.RegistrationSource
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulatePlatformPushToken(
    private val dataSource: DeviceRegistrationDataSource,
    private val pushToken: RegistrationSource,
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        // Acts on every token the stream emits, and completes only when that stream completes.
        return pushToken.observePushToken()
            .flatMapCompletable { token ->
                when (token.pushTokenType) {
                    PushTokenType.BIND -> dataSource.bindDevice(token.pushToken)
                    PushTokenType.UNBIND -> dataSource.unbindDevice(token.pushToken)
                }
            }
    }
}
