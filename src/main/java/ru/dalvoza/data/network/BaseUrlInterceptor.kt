/*
 * Rewrites each outgoing request to the server chosen by the current settings. Only scheme, host
 * and port are replaced; path, query and headers are kept. A request that carries the skip marker
 * passes through with only that marker removed.
 */
package ru.dalvoza.data.network

import app.di.SettingsProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import settings.NetworkSettings

class BaseUrlInterceptor(
    private val serverDataSource: SettingsProvider,
    private val networkSettings: NetworkSettings,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Requests marked with this header keep their own absolute URL.
        if (request.header("X-BaseUrlInterceptor-Skip") != null) {
            return chain.proceed(request.newBuilder().removeHeader("X-BaseUrlInterceptor-Skip").build())
        }

        val serverInfo = serverDataSource.settings
        val baseUrl = networkSettings.getBaseUrl(serverInfo)

        // If the base URL does not parse, the !! operator throws a NullPointerException.
        val httpUrl = baseUrl.toHttpUrlOrNull()!!

        val url = request.url.newBuilder()
            .scheme(httpUrl.scheme)
            .host(httpUrl.host)
            .port(httpUrl.port)
            .build()
        val modifiedRequest = request.newBuilder().url(url).build()

        return chain.proceed(modifiedRequest)
    }
}
