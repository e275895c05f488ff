package app.payment

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the cookies the payment gateway sets, by name, and gives them back as one Cookie header.
 */
class SetCookieUtil {

    private val cookies = ConcurrentHashMap<String, String>()

    /** Stores each Set-Cookie value's name=value part; attributes after ';' are dropped. */
    fun save(setCookieHeaders: List<String>) {
        for (header in setCookieHeaders) {
            val pair = header.substringBefore(';').trim()
            val name = pair.substringBefore('=', "").trim()
            if (name.isNotEmpty()) cookies[name] = pair
        }
    }

    fun cookieHeader(): String? = cookies.values.takeIf { it.isNotEmpty() }?.joinToString("; ")

    fun clear() = cookies.clear()
}
