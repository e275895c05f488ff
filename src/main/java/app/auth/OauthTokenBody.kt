/*
 * Request body that Gson writes with the token under the oauth_token field name.
 */
package app.auth

import com.google.gson.annotations.SerializedName

class OauthTokenBody(@SerializedName("oauth_token")
                     private val oauthToken: String)
