package push.token

import io.reactivex.Single as s

interface PushTokenRepository {

    /**
     * The response type argument is nullable, and so is pushToken inside it.
     */
    fun requestPushToken(): s<PushTokenResponse>
    fun setPushEnabled(enabled: Boolean): io.reactivex.Completable

}
