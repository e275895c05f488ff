/*
 * Extension helpers on AuthCredentials; toTokenBody wraps the credentials' OAuth token in a
 * request body.
 */
package app.auth

import auth.AuthCredentials

fun AuthCredentials.requireSuccess() = when (this) {
    is AuthCredentials.YandexID -> {
    }
    else -> {
    }
}

fun AuthCredentials.toTokenBody(): OauthTokenBody {
    return OauthTokenBody(oauthToken)
}
