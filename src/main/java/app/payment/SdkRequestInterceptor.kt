package app.payment

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import spay.sdk.core.PayDataContract

/**
 * Adds the SDK's headers to every request (the factory's key pair once set, the B3 trace headers,
 * the stored cookies), keeps the cookies the answer sets and reports network failures.
 */
class SdkRequestInterceptor(
    private val networkClientFactory: NetworkClientFactory,
    private val setCookieUtil: SetCookieUtil,
    private val payDataContract: PayDataContract,
    private val b3HeaderBuilder: B3HeaderBuilder,
    private val globalExceptionHandler: GlobalExceptionHandler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        runCatching { networkClientFactory.keyValuePair }.getOrNull()?.let { (key, value) ->
            builder.header(key, value)
        }
        b3HeaderBuilder.build().forEach { (name, value) -> builder.header(name, value) }
        setCookieUtil.cookieHeader()?.let { builder.header("Cookie", it) }
        val response = try {
            chain.proceed(builder.build())
        } catch (error: IOException) {
            globalExceptionHandler.onError(error)
            throw error
        }
        globalExceptionHandler.onSuccess()
        setCookieUtil.save(response.headers("Set-Cookie"))
        return response
    }
}
