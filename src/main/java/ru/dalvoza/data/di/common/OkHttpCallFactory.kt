/*
 * Wraps a lazily supplied OkHttpClient as OkHttp's Call.Factory, so the client is fetched only
 * when a request first asks for a call.
 */
package ru.dalvoza.data.di.common

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpCallFactory(
        val okHttpClient: dagger.Lazy<OkHttpClient>
) : Call.Factory {
    override fun newCall(request: Request): Call {
        return okHttpClient.get().newCall(request)
    }
}
