package ru.dalvoza.data.order

import delivery2.AddressDetails
import ru.dalvoza.data.pickup_point.PickupPointResponse

internal class OrderDto {

    /**
     * Reading any lateinit field before the payload has set it throws.
     */
    @I7.b_2("id") lateinit var id: String
    @I7.b_2("number") lateinit var number: String
    @I7.b_2("created") lateinit var created: String
    @I7.b_2("state") lateinit var state: String
    @I7.b_2("delivery_type") lateinit var deliveryType: String
    @I7.b_2("delivery_type_display") var deliveryTypeDisplay: String? = null
    @I7.b_2("outlet") var outlet: com.google.gson.g_2? = null
    @I7.b_2("pickup_point") var pickupPoint: PickupPointResponse? = null
    @I7.b_2("items") lateinit var items: List<OrderItemDto>

    @I7.b_2("address") var address: String? = null
    @I7.b_2("address_details") var addressDetails: AddressDetails? = null
    @I7.b_2("recipient_name") var recipientName: String? = null
    @I7.b_2("recipient_phone") var recipientPhone: String? = null
    @I7.b_2("recipient_email") var recipientEmail: String? = null

    /**
     * Amounts stay strings and are not parsed here.
     */
    @I7.b_2("total") var total: String? = null
    @I7.b_2("payment_type") var paymentType: String? = null
    @I7.b_2("pay_now") var payNow: String? = null
    @I7.b_2("already_paid_amount") var alreadyPaidAmount: String? = null
    @I7.b_2("actions") var actions: List<String>? = null

    /**
     * The key left_to_pay_amount feeds payNowRetail, not payNow.
     */
    @I7.b_2("left_to_pay_amount") var payNowRetail: String? = null
    @I7.b_2("available_payment_options") var availablePaymentOptions: List<PaymentOption>? = null
    @I7.b_2("expires_at") var expiresAt: String? = null

    /**
     * deliver_code_raw maps to issuingCode, while deliver_code maps to issuingCodeHumanReadable.
     * Keep the keys and fields paired.
     */
    @I7.b_2("deliver_code_raw") var issuingCode: String? = null
    @I7.b_2("deliver_qr_code") var issuingQRCode: String? = null
    @I7.b_2("deliver_code") var issuingCodeHumanReadable: String? = null
    @I7.b_2("prolong_action_label") var prolongActionLabel: String? = null

}
