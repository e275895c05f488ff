package app.actionreason

import io.reactivex.Single as s
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface ActionReasonApi {

    @f_2("/api/order-item-action-reasons/")
    fun getOrderItemActionReasons(
        @t_2("state") state: String
    ): s<List<ActionReason>>

    /**
     * Unlike the other two endpoints, this one takes no state argument.
     */
    @f_2("/api/unpack-item-action-reasons/")
    fun getUnpackItemActionReasons(): s<List<ActionReason>>

    @f_2("/api/return-delivery-item-action-reasons/")
    fun getReturnDeliveryItemActionReasons(
        @t_2("state") state: String
    ): s<List<ActionReason>>
}
