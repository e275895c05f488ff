/*
 * Gson model of a delivery destination: free-text address, coordinates kept as strings, nearby
 * metro stations and the flat-level details that toAddress converts.
 */
package delivery2

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.shop.Metro

class DeliveryAddress {
    @SerializedName("details") var details: AddressDetails? = null
    @SerializedName("metro") var metro: List<Metro>? = null
    @SerializedName("latitude") var latitude: String? = null
    @SerializedName("longitude") var longitude: String? = null
    @SerializedName("address") var address: String? = null
}
