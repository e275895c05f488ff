/*
 * Turns any 403 response into a thrown ForbiddenException, and lets every other response through
 * untouched. The message is the detail field from the body. It falls back to the HTTP reason
 * phrase when the body is missing, has no detail or is not valid JSON.
 */
package ru.dalvoza.data.network

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import okhttp3.Interceptor
import okhttp3.Response
import ru.dalvoza.domain.ForbiddenException

class ForbiddenInterceptor(private val jsonSerializer: JsonSerializer) : Interceptor {

    /**
     * Listeners are called in registration order on the thread that runs the call; one that throws
     * stops the rest.
     */
    val errorListeners = arrayListOf<(String) -> Unit>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code != 403) return response

        val message = try {
            val detail = response.body?.string()?.let {
                jsonSerializer.fromJson<ErrorDetail>(
                    it,
                    object : TypeToken<ErrorDetail>() {},
                )
            }
            detail?.detail ?: response.message
        } catch (e: JsonSyntaxException) {
            response.message
        }
        for (listener in errorListeners) listener(message)
        throw ForbiddenException(message)
    }
}
