package app.registration

import push.token.PushTokenResponse
import reactive.Completable
import reactive.Single

/**
 * Reads the current push token and registers the device for pushes.
 */
interface RegistrationSource {
    fun observePushToken(): Single<PushTokenResponse>
    fun registerPushToken(): Completable
}
