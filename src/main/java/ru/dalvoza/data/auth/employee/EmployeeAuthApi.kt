/*
 * Retrofit declarations for employee sign-in endpoints. Code generation returns an RxJava Single.
 * The other calls are suspend functions that send and verify a phone code, or link or authenticate
 * an account through an OAuth provider whose name fills the path segment.
 */
package ru.dalvoza.data.auth.employee

import io.reactivex.Single
import app.auth.KeyBody
import app.auth.OauthTokenBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import ru.dalvoza.data.auth.AuthCodeResponse
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerifyCodeRequest
import ru.dalvoza.data.auth.VerifyCodeResponse
import ru.dalvoza.data.auth.VerificationCode

interface EmployeeAuthApi {

    // Генерация кода авторизации
    @POST("api/auth-codes/generate/")
    fun generateAuthCode(): Single<VerificationCode>

    // Отправка кода на телефон для входа
    @Headers("auth:remove")
    @POST("/api/auth/send_code/")
    suspend fun sendAuthCode(@Body request: SendCodeRequest): AuthCodeResponse

    // Привязка провайдера OAuth (например, Яндекс ID)
    @POST("/api/v2/oauth/{provider}/link/")
    suspend fun linkOAuthProvider(
        @Path("provider") provider: String,
        @Body body: OauthTokenBody
    )

    // Авторизация через OAuth-провайдера (например, Яндекс)
    @POST("/api/v2/oauth/{provider}/auth/")
    suspend fun authenticateOAuthProvider(
        @Path("provider") provider: String,
        @Body body: OauthTokenBody
    ):KeyBody

    /**
     * Second step after sendAuthCode: it posts the code the user received. Like sendAuthCode, it
     * carries the auth:remove header.
     */
    @Headers("auth:remove")
    @POST("/api/auth/verify_code/")
    suspend fun verifyAuthCode(@Body request: VerifyCodeRequest): VerifyCodeResponse
}
