/*
 * Maps a delivery point JSON object onto fields by the key names in the JsonField annotations.
 */
package shipment

import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.Outlet
import json.JsonField

class DeliveryPoint {
    /**
     * This and the other lateinit fields throw UninitializedPropertyAccessException if read before
     * being assigned.
     */
    @JsonField("address")
    lateinit var address: String

    @JsonField("delivery_count")
    var deliveryCount: Int = 0

    @JsonField("delivery_method")
    lateinit var deliveryMethod: String

    @JsonField("description")
    lateinit var description: String

    @JsonField("id")
    lateinit var id: String

    /**
     * Latitude and longitude are nullable, so a point may carry no position.
     */
    @JsonField("latitude")
    var latitude: Double? = null

    @JsonField("longitude")
    var longitude: Double? = null

    @JsonField("metro")
    var metro: List<MetroStation>? = null

    @JsonField("name")
    var name: String? = null

    @JsonField("order_deliveries")
    var orderDeliveries: List<Any>? = null

    @JsonField("outlet")
    var outlet: Outlet? = null
}
