/*
 * Describes one push token to save; its type defaults to FIREBASE when omitted.
 */
package ru.dalvoza.di

import ru.dalvoza.platform.push.data.PushTokenType

internal data class SavePushTokenRequest(
    val token: String,
    val tokenType: PushTokenType = PushTokenType.FIREBASE,
)
