/*
 * Retrofit endpoints for the customer's subscriptions and notification consents. The list, follow
 * and unfollow calls share api/customers/subscriptions/ and name the kind of subscription with a
 * type string. The consent calls read and change a single notifications resource.
 */
package ru.dalvoza.data.profile.subscriptions

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The customer's subscriptions (followed providers, products and categories) and notification consents.
 */
interface SubscriptionApi {

    /**
     * The type query narrows the answer to one kind of subscription.
     */
    @GET("api/customers/subscriptions/")
    fun getSubscriptions(@Query("type") type: String): Single<List<SubscriptionResponse>>

    @POST("api/customers/subscriptions/")
    fun subscribe(@Body body: SubscriptionRequest): Single<SubscriptionResponse>

    @DELETE("api/customers/subscriptions/{type}/{id}/")
    fun unsubscribe(@Path("type") type: String, @Path("id") id: String): Completable

    /**
     * Drops every subscription of the type at once; unsubscribe above drops one by id.
     */
    @DELETE("api/customers/subscriptions/{type}/")
    fun unsubscribeAll(@Path("type") type: String): Completable

    @GET("api/customers/notifications/")
    fun getNotifications(): Single<NotificationsResponse>

    /**
     * PATCH sends only the changed fields; the answer is parsed as the full set of consents.
     */
    @PATCH("api/customers/notifications/")
    fun updateNotifications(@Body body: NotificationsRequest): Single<NotificationsResponse>
}
