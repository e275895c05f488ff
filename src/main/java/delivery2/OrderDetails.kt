/*
 * Gson model of the order behind a delivery: its id, number, state, pickup outlet and recipient
 * contacts, plus a cancellation comment and reason. The four lateinit strings throw on read if the
 * JSON lacked them.
 */
package delivery2

import app.actionreason.ActionReason
import com.google.gson.annotations.SerializedName

class OrderDetails {
    @SerializedName("id") lateinit var id: String
    @SerializedName("number") lateinit var number: String
    @SerializedName("state") lateinit var state: String
    /**
     * The "outlet" field arrives here as a plain string, unlike the Outlet object in
     * CourierDelivery.
     */
    @SerializedName("outlet") lateinit var pickupShop: String
    @SerializedName("recipient_email") var recipientEmail: String? = null
    @SerializedName("recipient_name") var recipientName: String? = null
    @SerializedName("recipient_phone") var recipientPhone: String? = null
    @SerializedName("comment") var cancelComment: String? = null
    @SerializedName("reason") var cancelReason: ActionReason? = null
}
