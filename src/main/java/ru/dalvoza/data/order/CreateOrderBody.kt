/*
 * Builds the JSON body sent to create an order, and OrderBodyFactory.create is the shown way to
 * build it. The factory copies location, delivery, product, balance and bonus fields unchanged. It
 * runs the assistant code, every recipient field and each FlatAddress part through
 * DigitsFilter.filter, and turns an empty promo code list into null. Gson writes the private
 * properties under their SerializedName keys, and with its default settings null fields are left
 * out of the request.
 */
package ru.dalvoza.data.order

import formatting.DigitsFilter
import ru.dalvoza.data.cart.CartItemRequest
import ru.dalvoza.data.cart.PromoCodeRequest
import ru.dalvoza.domain.order.Recipient

/**
 * Properties are private and never read in Kotlin; they exist only as Gson serialization targets
 * under the listed keys.
 */
class CreateOrderBody(
    @com.google.gson.annotations.SerializedName("outlet") private val shopId: String?,
    @com.google.gson.annotations.SerializedName("pickup_point") private val pickupPointId: String?,
    @com.google.gson.annotations.SerializedName("address") private var address: String?,
    @com.google.gson.annotations.SerializedName("address_details") private var addressDetails: FlatAddress?,
    @com.google.gson.annotations.SerializedName("delivery_payment_option") private val deliveryPaymentOptionId: String?,
    @com.google.gson.annotations.SerializedName("products") private val products: List<CartItemRequest>?,
    @com.google.gson.annotations.SerializedName("employee") private var assistantCode: String?,
    @com.google.gson.annotations.SerializedName("recipient_email") private var recipientEmail: String?,
    @com.google.gson.annotations.SerializedName("recipient_phone") private var recipientPhone: String?,
    @com.google.gson.annotations.SerializedName("recipient_name") private var recipientName: String?,
    @com.google.gson.annotations.SerializedName("balances") private var balances: List<OrderItemBarcode>?,
    @com.google.gson.annotations.SerializedName("promo_codes") private var promoCodes: List<PromoCodeRequest>?,
    @com.google.gson.annotations.SerializedName("use_bonuses") private val useBonuses: Boolean,
) {
    /**
     * Keeps input normalization in one place so a raw Recipient or FlatAddress never reaches the
     * body unfiltered.
     */
    internal object OrderBodyFactory {
        /**
         * Only deliveryPaymentOptionId, assistantCode, recipient, promoCodes and useBonuses lack
         * defaults, so a caller passes just the location fields that fit its delivery kind and the
         * rest stay null. Example: promoCodes = arrayListOf() becomes promoCodes = null, so the
         * "promo_codes" key is not sent under default Gson settings, while a one-element list is
         * sent as is.
         */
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
                        // A new FlatAddress is built from the filtered parts; a null
                        // addressDetails stays null and the filter is not called.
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
