package pushtoken

/**
 * The push service a token was issued by.
 */
typealias PushTokenType = ru.dalvoza.platform.push.data.PushTokenType
