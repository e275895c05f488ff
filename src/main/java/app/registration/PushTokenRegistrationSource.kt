/*
 * Implements RegistrationSource on top of a PushTokenRepository. It requests the token from the
 * repository.
 */
package app.registration

import push.token.PushTokenRepository
import push.token.PushTokenResponse
import io.reactivex.Completable
import io.reactivex.Single

class PushTokenRegistrationSource(val pushTokenSource: PushTokenRepository) :
    RegistrationSource {
    override fun observePushToken(): Single<PushTokenResponse> = pushTokenSource.requestPushToken()
    /**
     * Registering means enabling push in the repository.
     */
    override fun registerPushToken(): Completable = pushTokenSource.setPushEnabled(true)
}
