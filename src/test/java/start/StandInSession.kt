package start

import android.preference.PreferenceManager
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment

/** A user signed in on the stand-in by phone and code, with the session saved the way the app saves it after sign-in. */
class StandInSession(private val server: BackendServer, phone: String) {

    val token: String

    init {
        call("api/auth/send_code", """{"source":"$phone","method":"sms"}""", signed = false)
        val code = server.lastCode(phone)
        token = call("api/auth/verify_code", """{"source":"$phone","code":"$code"}""", signed = false).get("key").asString
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("ru.dalvoza.TOKEN", token)
            .putString("ru.dalvoza.CURRENT_USER", call("api/customers/user").toString())
            .commit()
    }

    /** A call to the stand-in as this user; a POST when [body] is given. */
    fun call(path: String, body: String? = null, signed: Boolean = true): JsonObject {
        val request = Request.Builder().url(server.url + path)
            .apply { if (signed) header("Authorization", "Token $token") }
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }
            .build()
        OkHttpClient().newCall(request).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$path: ${it.code} $text" }
            return JsonParser.parseString(text).asJsonObject
        }
    }
}
