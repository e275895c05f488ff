package app.auth

import I7.b_2

/**
 * The token is private with no getter, so callers cannot read it back.
 */
class OauthTokenBody(@b_2("oauth_token")
                     private val oauthToken: String)
