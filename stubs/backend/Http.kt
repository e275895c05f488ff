// Stand-in for the shop's backend HTTP API (no server exists here): request/response plumbing of the local server.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** A failed request: answered with [status] and the app's error list `[{"field","code","message"}]`. */
class ApiException(val status: Int, val code: String, message: String, val field: String? = null) :
    RuntimeException(message)

fun badRequest(code: String, message: String, field: String? = null) = ApiException(400, code, message, field)
fun notFound(what: String) = ApiException(404, "not_found", "$what not found")

/** One HTTP request as the handlers see it. */
class Call(
    val method: String,
    val path: String,
    val rawQuery: String?,
    val headers: Map<String, List<String>>,
    val bodyText: String,
    val baseUrl: String,
) {
    var user: User? = null
    var token: String? = null
    lateinit var params: List<String>

    val query: Map<String, List<String>> = parseQuery(rawQuery)

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }

    /** All values of a repeated or comma-joined query parameter. */
    fun qAll(name: String): List<String> =
        query[name].orEmpty().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }

    fun qInt(name: String, default: Int): Int {
        val raw = q(name) ?: return default
        return raw.toIntOrNull() ?: throw badRequest("invalid", "$name must be a number", name)
    }

    fun json(): JsonElement =
        if (bodyText.isBlank()) JsonNull.INSTANCE
        else try {
            JsonParser.parseString(bodyText)
        } catch (e: Exception) {
            throw badRequest("parse_error", "Malformed JSON body")
        }

    fun obj(): JsonObject = json().let {
        if (it.isJsonObject) it.asJsonObject else throw badRequest("invalid", "A JSON object is expected")
    }

    fun requireUser(): User = user ?: throw ApiException(401, "not_authenticated", "Authentication credentials were not provided.")

    companion object {
        fun parseQuery(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, MutableList<String>>()
            for (part in raw.split('&')) {
                if (part.isEmpty()) continue
                val eq = part.indexOf('=')
                val key = decode(if (eq < 0) part else part.substring(0, eq))
                val value = if (eq < 0) "" else decode(part.substring(eq + 1))
                out.getOrPut(key) { ArrayList() }.add(value)
            }
            return out
        }

        private fun decode(s: String) = URLDecoder.decode(s, StandardCharsets.UTF_8)
    }
}

class Reply(val status: Int, val body: JsonElement?, val contentType: String = "application/json; charset=utf-8", val text: String? = null) {
    companion object {
        fun ok(body: JsonElement) = Reply(200, body)
        fun created(body: JsonElement) = Reply(201, body)
        fun noContent() = Reply(204, null)
        fun html(status: Int, text: String) = Reply(status, null, "text/html; charset=utf-8", text)
    }
}

/** Builds a JSON object; nulls are left out, numbers, strings, booleans, lists, maps and JsonElements are converted. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) if (v != null) o.add(k, toJson(v))
    return o
}

fun arr(items: Iterable<Any?>): JsonArray {
    val a = JsonArray()
    for (i in items) a.add(toJson(i))
    return a
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x != null) o.add(k.toString(), toJson(x)) } }
    is Iterable<*> -> arr(v)
    else -> gson.toJsonTree(v)
}

fun money(v: BigDecimal): String = v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()

fun JsonObject.str(name: String): String? =
    get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.reqStr(name: String): String =
    str(name)?.takeIf { it.isNotBlank() } ?: throw badRequest("required", "This field is required.", name)

fun JsonObject.bool(name: String, default: Boolean = false): Boolean =
    get(name)?.takeUnless { it.isJsonNull }?.let {
        if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.toBoolean()
    } ?: default

fun JsonObject.list(name: String): List<JsonElement> =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()

fun JsonObject.int(name: String): Int? =
    get(name)?.takeUnless { it.isJsonNull }?.let {
        try {
            it.asInt
        } catch (e: Exception) {
            throw badRequest("invalid", "$name must be a number", name)
        }
    }

fun JsonObject.dec(name: String): BigDecimal? =
    get(name)?.takeUnless { it.isJsonNull }?.let { BigDecimal(it.asString) }
