/*
 * Gson model of a delivery slot: its date string and its cost, which defaults to 0.0.
 */
package delivery2

import com.google.gson.annotations.SerializedName

class DeliveryOption {
    @SerializedName("delivery_date") var deliveryDate: String? = null
    @SerializedName("delivery_cost") var deliveryCost: Double = 0.0
}
