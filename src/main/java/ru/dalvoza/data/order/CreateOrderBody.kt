package ru.dalvoza.data.order

import formatting.DigitsFilter
import ru.dalvoza.data.cart.CartItemRequest
import ru.dalvoza.data.cart.PromoCodeRequest
import ru.dalvoza.domain.order.Recipient

/**
 * Every field is private, so values are set only through the constructor, normally via
 * OrderBodyFactory. Only useBonuses is non-nullable.
 */
class CreateOrderBody(
    @I7.b_2("outlet") private val shopId: String?,
    @I7.b_2("pickup_point") private val pickupPointId: String?,
    @I7.b_2("address") private var address: String?,
    @I7.b_2("address_details") private var addressDetails: FlatAddress?,
    @I7.b_2("delivery_payment_option") private val deliveryPaymentOptionId: String?,
    @I7.b_2("products") private val products: List<CartItemRequest>?,
    @I7.b_2("employee") private var assistantCode: String?,
    @I7.b_2("recipient_email") private var recipientEmail: String?,
    @I7.b_2("recipient_phone") private var recipientPhone: String?,
    @I7.b_2("recipient_name") private var recipientName: String?,
    @I7.b_2("balances") private var balances: List<OrderItemBarcode>?,
    @I7.b_2("promo_codes") private var promoCodes: List<PromoCodeRequest>?,
    @I7.b_2("use_bonuses") private val useBonuses: Boolean,
) {
    /**
     * Takes the contact fields from a single Recipient. The assistant code and each recipient
     * field pass through DigitsFilter. An empty promoCodes list becomes null rather than an empty
     * list, while balances and products are passed on as given.
     */
    internal object OrderBodyFactory {
        fun create(
            shopId: String? = null,
            pickupPointId: String? = null,
            address: String? = null,
            addressDetails: FlatAddress? = null,
            deliveryPaymentOptionId: String?,
            products: ArrayList<CartItemRequest>? = null,
            assistantCode: String?,
            recipient: Recipient,
            balances: ArrayList<OrderItemBarcode>? = null,
            promoCodes: ArrayList<PromoCodeRequest>,
            useBonuses: Boolean,
        ): CreateOrderBody =
            CreateOrderBody(
                shopId = shopId,
                pickupPointId = pickupPointId,
                address = address,
                addressDetails =
                    addressDetails?.let {
                        // Builds a new FlatAddress instead of editing the caller's one, and passes
                        // each part through the same filter. A null addressDetails stays null.
                        FlatAddress(
                            flat = DigitsFilter.filter(it.flat),
                            entrance = DigitsFilter.filter(it.entrance),
                            floor = DigitsFilter.filter(it.floor),
                            comment = DigitsFilter.filter(it.comment),
                        )
                    },
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                products = products,
                assistantCode =
                    DigitsFilter.filter(assistantCode),
                recipientEmail =
                    DigitsFilter.filter(recipient.email),
                recipientPhone =
                    DigitsFilter.filter(recipient.phone),
                recipientName =
                    DigitsFilter.filter(recipient.name),
                balances = balances,
                promoCodes = if (promoCodes.isNotEmpty()) promoCodes else null,
                useBonuses = useBonuses,
            )
    }
}
