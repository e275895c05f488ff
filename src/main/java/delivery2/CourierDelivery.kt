/*
 * Gson model of one order delivery as served to a courier, nesting the order, address, items,
 * outlet and payment options. The lateinit fields have no default, so reading one that the JSON
 * omitted throws UninitializedPropertyAccessException, while the nullable fields simply stay null.
 */
package delivery2

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.order.PaymentOption
import ru.dalvoza.data.shop.Outlet

class CourierDelivery {
    @SerializedName("id") lateinit var id: String
    @SerializedName("package_number") lateinit var packageNumber: String
    /**
     * Amount still to be paid, kept as the server's string rather than a number.
     */
    @SerializedName("left_to_pay_amount") var pay: String? = null
    @SerializedName("order") lateinit var order: OrderDetails
    @SerializedName("delivery_address") var deliveryAddress: DeliveryAddress? = null
    @SerializedName("order_items") var products: List<OrderItem2>? = null
    @SerializedName("state") lateinit var state: String
    @SerializedName("comment") var comment: String? = null
    @SerializedName("total") var total: String? = null
    @SerializedName("available_payment_options") var availablePaymentOptions: List<PaymentOption>? = null
    @SerializedName("outlet") lateinit var shop: Outlet
    /**
     * Allowed actions arrive as plain strings.
     */
    @SerializedName("allowed_actions") var actions: List<String>? = null
    @SerializedName("invoice_number") var invoiceNumber: String? = null
    @SerializedName("invoice_number_print") var invoiceNumberPrint: String? = null
    @SerializedName("child") var childDeliveryId: String? = null
}
