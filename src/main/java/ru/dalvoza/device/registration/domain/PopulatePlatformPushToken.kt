/*
 * Follows the push token stream and reacts to each emitted value. A value carrying a token updates
 * the registration's push token, and a value without one unbinds the device.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import app.registration.RegistrationSource
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulatePlatformPushToken(
    private val dataSource: DeviceRegistrationDataSource,
    private val pushToken: RegistrationSource,
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        // flatMapCompletable starts one write per emission. It completes only after the token
        // stream completes and all started writes have finished.
        return pushToken.observePushToken()
            .flatMapCompletable { token ->
                // A token is kept as the registration's push token; without one the device is unbound.
                val pushToken = token.pushToken
                if (pushToken != null) dataSource.updatePushToken(pushToken) else dataSource.unbindDevice(null)
            }
    }
}
