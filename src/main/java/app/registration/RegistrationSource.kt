/*
 * Contract for getting a push token and registering for push.
 */
package app.registration

import push.token.PushTokenResponse
import io.reactivex.Completable
import io.reactivex.Single

interface RegistrationSource {
    fun observePushToken(): Single<PushTokenResponse>
    fun registerPushToken(): Completable
}
