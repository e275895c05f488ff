/*
 * When the settings flag is off, each request is forced past the HTTP cache to the network; when
 * it is on, the request goes out unchanged.
 */
package ru.dalvoza.data.network

import app.di.SettingsProvider
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor(private val serverDataSource: SettingsProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val settings = serverDataSource.isEnabled
        val request = chain.request().let {
            if (settings) it
            else it.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()
        }
        return chain.proceed(request)
    }
}
