/*
 * Maps a shipment destination JSON object: delivery_method is a nested DeliveryMethodResponse,
 * while address, coordinates, metro, name and outlet are nullable.
 */
package shipment

import delivery.DeliveryMethodResponse
import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.Outlet
import json.JsonField

class ShipmentDestination {

    @JsonField("address")
    var address: String? = null

    /**
     * Being lateinit, this must be assigned before it is read, or access throws.
     */
    @JsonField("delivery_method")
    lateinit var deliveryMethod: DeliveryMethodResponse

    @JsonField("description")
    lateinit var description: String

    @JsonField("id")
    lateinit var id: String

    @JsonField("latitude")
    var latitude: Double? = null

    @JsonField("longitude")
    var longitude: Double? = null

    @JsonField("metro")
    var metro: List<MetroStation>? = null

    @JsonField("name")
    var name: String? = null

    @JsonField("outlet")
    var outlet: Outlet? = null
}
