package app.auth

import com.google.gson.annotations.SerializedName as b_2

/**
 * The token is private with no getter, so callers cannot read it back.
 */
class OauthTokenBody(@b_2("oauth_token")
                     private val oauthToken: String)
