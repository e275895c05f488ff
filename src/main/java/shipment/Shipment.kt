/*
 * Maps a shipment JSON object, where destination and source are nested objects and state and
 * deliveries may be null.
 */
package shipment

import ru.dalvoza.data.shop.Outlet
import json.JsonField

class Shipment {
    @JsonField("id")
    lateinit var id: String

    @JsonField("destination")
    lateinit var shipmentDestination: ShipmentDestination

    @JsonField("number")
    lateinit var number: String

    @JsonField("state")
    var state: String? = null

    @JsonField("order_deliveries")
    var deliveries: List<Any>? = null

    @JsonField("source")
    lateinit var sourceOutlet: Outlet
}
