package spay.sdk.core

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The OkHttp cookie jar of the SDK's client, backed by [SetCookieHandler]. */
class CookieJarAdapter(private val setCookieHandler: SetCookieHandler) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = setCookieHandler.save(url, cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = setCookieHandler.load(url)
}
