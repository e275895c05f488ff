/*
 * Builds the app's auth and network classes on a freshly started BackendServer, so Robolectric
 * tests make real HTTP calls and sign in as the app does. The interceptor and the repository share
 * one token holder, auth state store and region holder. The file also has helpers that wait for Rx
 * results while driving the main looper. Each AppBackend owns its server, which stop shuts down.
 */
package ru.dalvoza.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.config.ProdBuildConfig
import app.di.TokenStorage
import backend.BackendServer
import cd.ErrorLogger
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer
import java.util.concurrent.TimeUnit
import json.GsonJsonSerializer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerifyCodeRequest
import ru.dalvoza.data.network.DefaultNetworkSettings
import ru.dalvoza.data.network.HeadersInterceptor
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl

/**
 * The app's network stack (its HeadersInterceptor, Network and AuthRepository) wired to a fresh BackendServer,
 * for tests run under Robolectric.
 */
class AppBackend {
    val server: BackendServer = BackendServer.start()
    val context: Context = RuntimeEnvironment.getApplication()
    val json = GsonJsonSerializer(Gson())
    val prefs: SharedPreferences = context.getSharedPreferences("test-app", Context.MODE_PRIVATE)
    val network = Network(context, json)
    private val buildConfig = ProdBuildConfig("1.0")
    /**
     * The token is kept in memory only and starts null; the interceptor and the repository read
     * the same object.
     */
    private val tokenStorage = object : TokenStorage {
        override var token: String? = null
    }
    private val authStateStore = AuthStateStore(prefs)
    private val regionHolder = RegionHolder(prefs, json)

    /**
     * Every request goes through the app's HeadersInterceptor, so calls carry the headers the app
     * would add.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.url)
        .client(
            OkHttpClient.Builder().addInterceptor(
                HeadersInterceptor(
                    DefaultNetworkSettings(), regionHolder, tokenStorage, authStateStore,
                    DeviceRegistrationStorage(KeyValueStorageImpl(prefs, json), ErrorLogger.Logcat.Factory), buildConfig,
                )
            ).build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    private val authApi: AuthApi = retrofit.create(AuthApi::class.java)

    val authRepository = AuthRepository(
        buildConfig, authStateStore, regionHolder, tokenStorage, network, authApi, DefaultRxSchedulers(), SharedInstanceHolder,
    )

    /** Signs in with the code the backend "sent" and keeps the session the way the app does. */
    fun signIn(phone: String = "+79990001122") {
        // The code must be sent before the server has one to return, so the two calls run in order
        // inside runBlocking.
        val key = runBlocking {
            authApi.sendAuthCode(SendCodeRequest(phone, "sms"))
            // lastCode gives the code the server issued for the phone; the !! fails sign-in if
            // none was sent, and toInt needs the code to be numeric.
            authApi.verifyCode(VerifyCodeRequest(phone, "sms", server.lastCode(phone)!!.toInt())).key
        }
        // pumpAwait keeps the main looper running until the save completes or fails.
        authRepository.saveSession(key, false).pumpAwait()
    }

    fun stop() = server.stop()
}

/** Waits for the result while running the main looper, which the app's main-thread work needs. */
fun <T : Any> Single<T>.pumpGet(): T = test().also(::pump).values().single()

/**
 * The same wait for a Completable, throwing its error if it failed.
 */
fun Completable.pumpAwait() {
    pump(test())
}

/**
 * Polls the observer every 10 ms, idling the main looper between polls so results posted there can
 * arrive, and fails with "timed out" after 20 s. A last idle runs what the terminal event posted,
 * then the first error, if any, is thrown.
 */
private fun pump(observer: BaseTestConsumer<*, *>) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
    }
    shadowOf(Looper.getMainLooper()).idle()
    observer.errors().firstOrNull()?.let { throw it }
}

/** Runs the main looper until [done] holds. */
fun pumpUntil(done: () -> Boolean) {
    // Unlike pump, this sleeps 5 ms between checks so work on other threads gets time, and it
    // fails after 20 s.
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    // A final idle runs whatever was posted by the change that made done true.
    shadowOf(Looper.getMainLooper()).idle()
}
