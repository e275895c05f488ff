/*
 * OkHttp calls authenticate on a 401 response. If a token is stored, it emits TokenExpiredEvent;
 * returning null means the request is not retried, so the 401 reaches the caller.
 */
package ru.dalvoza.data.network

import events.TokenExpiredEvent
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.dalvoza.data.auth.AuthStateStore

class TokenAuthenticator(private val authHolder: AuthStateStore) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if(authHolder.preferences.getString("ru.dalvoza.TOKEN", null) != null) authHolder.authEvents.onNext(TokenExpiredEvent)
        return null
    }
}
