/*
 * Holds one order delivery as read from JSON, with private setters so its values come only from
 * deserialization. id, state, stateDisplay and items are lateinit and throw if read before they
 * are set, while the other fields stay null until set.
 */
package ru.dalvoza.data.order

import json.JsonField

class OrderDelivery {
    @JsonField("id")
    lateinit var id: String
        private set

    @JsonField("state")
    lateinit var state: String
        private set

    @JsonField("state_display")
    lateinit var stateDisplay: StateDisplay
        private set

    @JsonField("order_items")
    lateinit var items: List<OrderItemDto>
        private set

    @JsonField("delivery_method")
    var method: String? = null
        private set

    @JsonField("deliver_code")
    var issuingCode: String? = null
        private set

    /**
     * The invoice_number value is exposed under the name track, separate from trackingUrl and the
     * tracking event list.
     */
    @JsonField("invoice_number")
    var track: String? = null
        private set

    @JsonField("tracking_url")
    var trackingUrl: String? = null
        private set

    @JsonField("delivery_address")
    var addressDetails: DeliveryAddressDetails? = null
        private set

    @JsonField("courier")
    var courier: RecipientContact? = null
        private set

    @JsonField("delivery_date")
    var deliveryDate: String? = null
        private set

    @JsonField("actual_delivery_date")
    var actualDeliveryDate: String? = null
        private set

    @JsonField("tracking")
    var tracking: List<TrackingEvent>? = null
        private set

    @JsonField("actions")
    var actions: List<String>? = null
        private set

}
