/*
 * Declares the Retrofit endpoints that load action reasons as RxJava Singles: order-item and
 * return-delivery-item reasons are filtered by a state query, and unpack-item reasons take no
 * parameter.
 */
package app.actionreason

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ActionReasonApi {

    @GET("/api/order-item-action-reasons/")
    fun getOrderItemActionReasons(
        @Query("state") state: String
    ): Single<List<ActionReason>>

    @GET("/api/unpack-item-action-reasons/")
    fun getUnpackItemActionReasons(): Single<List<ActionReason>>

    @GET("/api/return-delivery-item-action-reasons/")
    fun getReturnDeliveryItemActionReasons(
        @Query("state") state: String
    ): Single<List<ActionReason>>
}
