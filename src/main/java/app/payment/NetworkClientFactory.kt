/*
 * Builds the SDK's OkHttp stack in two steps: configureBuilder sets the read timeout, the TLS
 * socket factory and both interceptors, and pinnedClient then adds host verification and
 * certificate pins and builds the client. createRequestInterceptor wires a request interceptor
 * that receives this factory instance together with the cookie, data-contract, B3-header and
 * exception helpers. keyValuePair is state the factory holds for code that reads it after it has
 * been set.
 */
package app.payment

import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import spay.sdk.core.ActionListener as MetricUtil
import spay.sdk.core.PayDataContract

class NetworkClientFactory {

    /**
     * Being lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException, so it must be set before anything reads it.
     */
    lateinit var keyValuePair: Pair<String, String>

    fun createRequestInterceptor(
        globalExceptionHandler: GlobalExceptionHandler,
        b3HeaderBuilder: B3HeaderBuilder,
        sPayDataContract: PayDataContract,
        setCookieUtil: SetCookieUtil,
        metricUtil: MetricUtil,
    ): SdkRequestInterceptor =
        SdkRequestInterceptor(this, setCookieUtil, sPayDataContract, b3HeaderBuilder, globalExceptionHandler)

    companion object {
        /** Конфигурация OkHttpClient: таймаут чтения, проверка хостов, TLS, интерсепторы. */
        @JvmStatic
        fun configureBuilder(
            sslInteractor: TlsConfig,
            interceptor: Interceptor,
            loggingInterceptor: HttpLoggingInterceptor,
        ): OkHttpClient.Builder =
            OkHttpClient().newBuilder().apply {
                readTimeout(20000L, TimeUnit.MILLISECONDS) // Таймаут на чтение данных
                val manager = sslInteractor.trustManager
                sslSocketFactory(sslInteractor.sslContext.socketFactory, manager) // Установка SSL сокет фактори и х509 менеджера
                // OkHttp runs application interceptors in the order they are added, so the logging
                // interceptor sees each request after interceptor has already changed it.
                addInterceptor(interceptor)
                addInterceptor(loggingInterceptor)
            }

        // Pinning applies only to hosts that have a pin. Six of the ten listed hosts get pins, and
        // the other four are checked only by the hostname verifier. One host has two pins, and it
        // is accepted if the certificate chain matches either of them.
        @JvmStatic
        fun pinnedClient(okHttpBuilder: OkHttpClient.Builder): OkHttpClient = okHttpBuilder
            .hostnameVerifier(
                TrustedHostsVerifier(
                    listOf(
                        "api-main.vendor.example",
                        "static-a.vendor.example",
                        "static-b.vendor.example",
                        "stage-a.api-main.vendor.example",
                        "test-a.api-main.vendor.example",
                        "stats-test.vendor.example",
                        "shop-test.vendor.example",
                        "test-a.api-second.vendor.example",
                        "installments.example",
                        "test-a.checkout.example"
                    )
                )
            ).certificatePinner(
                CertificatePinner.Builder()
                    .add("api-main.vendor.example", "sha256/7elmVcrqe5LqpkOcZLcur1PUzJuCB56JAjzUweAxS2E=")

                    .add("test-a.api-main.vendor.example", "sha256/AcoaewjULXO16biY5lTYoeDGuovoBDGKMgwh3fyDjDY=")

                    .add("test-a.api-main.vendor.example", "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=")

                    .add("static-a.vendor.example", "sha256/StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc=")

                    .add("static-b.vendor.example", "sha256/rk2I2etvSahZka3FPKyvABNS0NJaDCduKDeQ5Vvg/Xs=")

                    .add("stats-test.vendor.example", "sha256/6X/tipg/L8FK8Oc1cjhP4TcNp/U8JnO3GO4yMUhDe8g=")

                    .add("test-a.api-second.vendor.example", "sha256/ilPFlvGVgUY9unTxWhbEXXgAdgENG9LPA3sSylAFQXA=")
                    .build()
            ).build()

    }
}
