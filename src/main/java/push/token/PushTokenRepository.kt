/*
 * Requests a push token as a one-value Single and switches push on or off through a Completable.
 */
package push.token

import io.reactivex.Single

interface PushTokenRepository {

    fun requestPushToken(): Single<PushTokenResponse>
    fun setPushEnabled(enabled: Boolean): io.reactivex.Completable

}
