package app.actionreason

import P8.s
import ja.f_2
import ja.t_2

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
