/*
 * Retrofit endpoints for the customer profile, mixing RxJava Single methods, which send nothing
 * until subscribed, with suspend methods that must run in a coroutine.
 */
package ru.dalvoza.data.profile

import io.reactivex.Single
import app.profile.NavigationGroupResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface ProfileApi {
    /**
     * Same endpoint as getUser. This variant returns Single instead of suspending.
     */
    @GET("api/customers/user/")
    fun getUserSingle(): Single<ProfileResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, unlike the relative
     * paths beside it.
     */
    @GET("/api/customer-documents/")
    suspend fun getDocuments(): List<DocumentResponse>

    @GET("api/customers/user/")
    suspend fun getUser(): ProfileResponse

    @POST("api/customers/change_email/")
    fun changeEmail(@Body body: EmailChangeRequest): Single<ChangeEmailResponse>

    /**
     * PATCH sends only the fields of UpdateProfileRequest, and the reply is read as a
     * ProfileResponse.
     */
    @PATCH("api/customers/user/")
    fun updateUser(@Body body: UpdateProfileRequest): Single<ProfileResponse>

    @POST("api/dadata/suggest/")
    suspend fun suggestPersonName(@Body body: PersonSearchRequest): List<PersonNameResponse>

    /**
     * The profile slug is fixed in the path, so this always asks for the profile navigation
     * groups.
     */
    @GET("api/navigation-groups/?slug=profile")
    fun getNavigationGroups(): Single<List<NavigationGroupResponse>>
}
