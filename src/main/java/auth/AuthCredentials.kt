/*
 * Credentials exposing an OAuth token, and the YandexID variant carries only that token.
 */
package auth

interface AuthCredentials {
    val oauthToken: String

    data class YandexID(override val oauthToken: String) : AuthCredentials
}
