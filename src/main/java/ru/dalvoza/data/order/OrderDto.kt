/*
 * Gson model of an order, with each JSON key bound by SerializedName. Amounts, dates and codes
 * stay as raw strings, and nested parts use their own response types.
 */
package ru.dalvoza.data.order

import delivery2.AddressDetails
import ru.dalvoza.data.pickup_point.PickupPointResponse

class OrderDto {

    /**
     * Gson sets fields reflectively, so when a key for a lateinit field is missing, the field
     * stays uninitialised and the first read throws UninitializedPropertyAccessException.
     */
    @com.google.gson.annotations.SerializedName("id") lateinit var id: String
    @com.google.gson.annotations.SerializedName("number") lateinit var number: String
    @com.google.gson.annotations.SerializedName("created") lateinit var created: String
    @com.google.gson.annotations.SerializedName("state") lateinit var state: String
    @com.google.gson.annotations.SerializedName("delivery_type") lateinit var deliveryType: String
    @com.google.gson.annotations.SerializedName("delivery_type_display") var deliveryTypeDisplay: String? = null
    /**
     * outlet is kept as an untyped JsonElement, so its structure is not checked during parsing and
     * must be read by hand.
     */
    @com.google.gson.annotations.SerializedName("outlet") var outlet: com.google.gson.JsonElement? = null
    @com.google.gson.annotations.SerializedName("pickup_point") var pickupPoint: PickupPointResponse? = null
    @com.google.gson.annotations.SerializedName("items") lateinit var items: List<OrderItemDto>

    /**
     * Both the flat address string and the structured addressDetails are optional, and either one
     * may be null independently of the other.
     */
    @com.google.gson.annotations.SerializedName("address") var address: String? = null
    @com.google.gson.annotations.SerializedName("address_details") var addressDetails: AddressDetails? = null
    @com.google.gson.annotations.SerializedName("recipient_name") var recipientName: String? = null
    @com.google.gson.annotations.SerializedName("recipient_phone") var recipientPhone: String? = null
    @com.google.gson.annotations.SerializedName("recipient_email") var recipientEmail: String? = null

    /**
     * total, payNow and alreadyPaidAmount are strings, not numbers, so every caller has to parse
     * them and handle null or malformed values.
     */
    @com.google.gson.annotations.SerializedName("total") var total: String? = null
    @com.google.gson.annotations.SerializedName("payment_type") var paymentType: String? = null
    @com.google.gson.annotations.SerializedName("pay_now") var payNow: String? = null
    @com.google.gson.annotations.SerializedName("already_paid_amount") var alreadyPaidAmount: String? = null
    @com.google.gson.annotations.SerializedName("actions") var actions: List<String>? = null

    /**
     * The property name differs from its JSON key: payNowRetail holds left_to_pay_amount.
     */
    @com.google.gson.annotations.SerializedName("left_to_pay_amount") var payNowRetail: String? = null
    @com.google.gson.annotations.SerializedName("available_payment_options") var availablePaymentOptions: List<PaymentOption>? = null
    @com.google.gson.annotations.SerializedName("expires_at") var expiresAt: String? = null

    /**
     * Three forms of the issuing code are read: the raw value from deliver_code_raw, a QR code,
     * and human-readable text from deliver_code.
     */
    @com.google.gson.annotations.SerializedName("deliver_code_raw") var issuingCode: String? = null
    @com.google.gson.annotations.SerializedName("deliver_qr_code") var issuingQRCode: String? = null
    @com.google.gson.annotations.SerializedName("deliver_code") var issuingCodeHumanReadable: String? = null
    @com.google.gson.annotations.SerializedName("prolong_action_label") var prolongActionLabel: String? = null

}
