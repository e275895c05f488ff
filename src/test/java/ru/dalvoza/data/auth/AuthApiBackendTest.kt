/*
 * Checks the auth API against a local BackendServer that each test starts and stops. setUp starts
 * the server and builds a Retrofit AuthApi client on its URL, and tearDown stops it. The test
 * sends an SMS code and reads back the code the server recorded for that phone. It then checks
 * that a different code is refused with HTTP 400, that the right code yields a non-empty key, and
 * that regions load.
 */
package ru.dalvoza.data.auth

import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AuthApiBackendTest {

    private lateinit var server: BackendServer
    private lateinit var api: AuthApi

    @Before
    fun setUp() {
        server = BackendServer.start()
        // The RxJava2 adapter is needed for getRegions, which is read with blockingGet. The other
        // calls are made directly inside runBlocking.
        api = Retrofit.Builder()
            .baseUrl(server.url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AuthApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun signsInWithTheSentCodeAndRefusesAWrongOne() = runBlocking {
        val phone = "+79990001122"
        val sent = api.sendAuthCode(SendCodeRequest(phone, "sms"))
        assertEquals("sms", sent.currentMethod)
        val code = server.lastCode(phone)!!.toInt()

        // Any value other than the sent code: code + 1, or 1000 when the code is 9999, so 9999
        // never turns into 10000. runCatching keeps the HttpException so its status can be
        // checked.
        val wrong = runCatching { api.verifyCode(VerifyCodeRequest(phone, "sms", if (code == 9999) 1000 else code + 1)) }
        assertEquals(400, (wrong.exceptionOrNull() as HttpException).code())

        val verified = api.verifyCode(VerifyCodeRequest(phone, "sms", code))
        assertTrue(verified.key.isNotEmpty())
        assertTrue(api.getRegions().blockingGet().isNotEmpty())
    }
}
