/*
 * Use case that hands push-token registration to the registration source and returns that source's
 * Completable unchanged, ignoring its Empty params.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import app.registration.RegistrationSource
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class PushTokenUseCase(
    private val pushTokenDataSource: RegistrationSource
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        return pushTokenDataSource.registerPushToken()
    }
}
