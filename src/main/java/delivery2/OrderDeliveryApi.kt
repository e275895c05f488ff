/*
 * Retrofit endpoints, each returning an Rx Single: one courier-facing delivery by id, and the
 * reasons offered for cancelling order items.
 */
package delivery2

import app.actionreason.ActionReason
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface OrderDeliveryApi {

    @GET("api/order-deliveries/{id}/for-courier/")
    fun getCourierDelivery(@Path("id") id: String): Single<CourierDelivery>

    @GET("api/order-item-action-reasons/?state=canceled")
    fun getCanceledItemReasons(): Single<List<ActionReason>>
}
