/*
 * Pairs a push token, which may be null, with its type; the type defaults to FIREBASE.
 */
package push.token

import ru.dalvoza.platform.push.data.PushTokenType

data class PushTokenResponse(val pushToken: String?,
        val pushTokenType: PushTokenType = PushTokenType.FIREBASE)
