/*
 * Adds app, device, region, company and auth headers to each request, unless the skip marker is
 * present, in which case only that marker is removed. Callers control it with two internal request
 * headers: auth set to remove leaves out the token, and write_timeout sets a write timeout in
 * seconds for that call. Both headers are stripped before sending.
 */
package ru.dalvoza.data.network

import android.os.Build
import app.buildvars.BuildConfig
import app.di.TokenStorage
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import settings.NetworkSettings

class HeadersInterceptor(
    private val networkSettings: NetworkSettings,
    private val regionHolder: RegionHolder,
    private val companyDataSource: TokenStorage,
    private val authHolder: AuthStateStore,
    private val deviceRegistrationStorage: DeviceRegistrationStorage,
    private val appInfo: BuildConfig
    ) : Interceptor {

    /**
     * Null values are skipped; addHeader appends, so a header already on the request is sent twice
     * instead of being replaced.
     */
    private fun Request.Builder.addHeaderIfNotNull(name: String, value: String?) {
        value?.let { addHeader(name, it) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (request.header("X-HeadersInterceptor-Skip") != null) {
            return chain.proceed(request.newBuilder().removeHeader("X-HeadersInterceptor-Skip").build())
        }

        val removeAuth = request.header("auth") == "remove"
        val token = if (removeAuth) null else authHolder.preferences.getString("ru.dalvoza.TOKEN", null)
        // A stored token abc becomes the header value "Token abc"; with no token, no Authorization
        // header is added.
        val authToken = token?.let { "Token $it" }
        // A value that is not an integer, such as 10s, is ignored and the chain's default write
        // timeout is kept.
        val timeoutValue: Int? = request.header("write_timeout")?.toIntOrNull()

        val modifiedRequest = request.newBuilder().apply {
            addHeaderIfNotNull("X-QA-Client-Type", networkSettings.clientType)
            // When no company token is stored, the app version name is sent instead.
            addHeaderIfNotNull("X-QA-Company", companyDataSource.token ?: appInfo.versionName)
            addHeaderIfNotNull("X-QA-Region", regionHolder.getRegion()?.id)
            addHeaderIfNotNull("X-QA-OS-Version", Build.VERSION.SDK_INT.toString())
            addHeaderIfNotNull("X-QA-Device-Model", Build.MODEL)
            addHeaderIfNotNull("X-QA-Device-Brand", Build.BRAND)
            addHeaderIfNotNull("X-QA-Device-Manufacturer", Build.MANUFACTURER)
            addHeaderIfNotNull("X-QA-Platform", "android")
            addHeaderIfNotNull("X-QA-App-Version", "1.0.1")
            addHeaderIfNotNull("X-QA-App-Version-Code", 29504.toString())
            addHeaderIfNotNull("X-QA-Client-Id", deviceRegistrationStorage.dalvozaClientId)
            addHeaderIfNotNull("Authorization", authToken)
            // Internal marker headers are not sent to the server.
            removeHeader("auth")
            removeHeader("write_timeout")
        }.build()

        // withWriteTimeout returns a new chain, so the override applies to this call only.
        val updatedChain = timeoutValue?.let { chain.withWriteTimeout(it, TimeUnit.SECONDS) } ?: chain

        return updatedChain.proceed(modifiedRequest)
    }
}
