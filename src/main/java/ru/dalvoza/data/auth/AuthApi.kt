/*
 * Declares the Retrofit endpoints for phone-code login, OAuth sign-in and provider linking,
 * employee companies, company settings, regions and generated auth codes. Coroutine callers use
 * the suspend functions, while getCompanyRx and the region and auth-code calls return RxJava
 * Single, so the same company endpoint serves both styles. Paths that start with a slash resolve
 * against the server root, and the others resolve against the base URL path.
 */
package ru.dalvoza.data.auth

import app.auth.KeyBody
import app.auth.OauthTokenBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @POST("/api/auth/send_code/")
    @Headers("auth:remove")
    suspend fun sendAuthCode(@Body request: SendCodeRequest): AuthCodeResponse

    @POST("/api/auth/verify_code/")
    @Headers("auth:remove")
    suspend fun verifyCode(@Body request: VerifyCodeRequest): VerifyCodeResponse

    @POST("/api/v2/oauth/{provider}/auth/")
    suspend fun authenticateOAuth(
        @Path("provider") provider: String,
        @Body body: OauthTokenBody
    ): KeyBody

    @GET("/api/companies/")
    suspend fun getCompanies(): List<CompanyDto>

    /**
     * The user with that id and the companies the user may work for.
     */
    @GET("/api/employees/{id}/companies/")
    suspend fun getEmployeeCompanies(@Path("id") id: String): EmployeeCompaniesDto

    @GET("/api/companies/{id}/")
    suspend fun getCompany(
        @Path("id") id: String
    ): CompanyDetailsDto

    @GET("/api/companies/{id}/")
    fun getCompanyRx(
        @Path("id") id: String
    ): Single<CompanyDetailsDto>

    @POST("/api/v2/oauth/{provider}/link/")
    suspend fun linkOAuthProvider(
        @Path("provider") provider: String,
        @Body body: OauthTokenBody
    )

    @GET("api/regions/")
    fun getRegions(): Single<List<Region>>

    @POST("api/auth-codes/generate/")
    fun generateAuthCode(): Single<VerificationCode>

    /**
     * The Single sends nothing until it is subscribed, then emits the parsed body or an error for
     * a failed or non-2xx call.
     */
    @POST("api/auth-codes/verify/")
    @Headers("auth:remove")
    fun verifyAuthCode(@Body request: ConfirmCodeRequest): Single<VerifyCodeResponse>

    @GET("api/regions/{id}/")
    fun getRegion(@Path("id") id: String): Single<Region>
}
