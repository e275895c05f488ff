package spay.sdk.core

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps the cookies the gateway sets (Set-Cookie) for the SDK's session, by host, and hands back
 * the ones that match a request's URL and have not expired.
 */
class SetCookieHandler {
    private val cookies = mutableMapOf<String, MutableList<Cookie>>()

    @Synchronized
    fun save(url: HttpUrl, received: List<Cookie>) {
        val stored = cookies.getOrPut(url.host) { mutableListOf() }
        received.forEach { cookie ->
            stored.removeAll { it.name == cookie.name && it.path == cookie.path }
            stored += cookie
        }
    }

    @Synchronized
    fun load(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val stored = cookies[url.host] ?: return emptyList()
        stored.removeAll { it.expiresAt < now }
        return stored.filter { it.matches(url) }
    }
}
