package ru.dalvoza.data.order

import ru.dalvoza.data.cart.PaymentActionInfo

/**
 * Gson model of one payment option. Its amounts and discount arrive as strings, which
 * PaymentOptionMapper converts to doubles.
 */
class PaymentOption {

    /**
     * id, name, paymentType and the lateinit amount fields must be present in the JSON, or reading
     * them throws UninitializedPropertyAccessException.
     */
    @com.google.gson.annotations.SerializedName("id") lateinit var id: String
    @com.google.gson.annotations.SerializedName("name") lateinit var name: String
    @com.google.gson.annotations.SerializedName("description") var description: String? = null
    /**
     * errorText reads the JSON key "error", and iconUrl reads "image".
     */
    @com.google.gson.annotations.SerializedName("error") var errorText: String? = null
    @com.google.gson.annotations.SerializedName("discount_percent") var discountPercent: String? = null
    @com.google.gson.annotations.SerializedName("image") var iconUrl: String? = null
    @com.google.gson.annotations.SerializedName("payment_type") lateinit var paymentType: PaymentActionInfo

    /**
     * The class has a no-arg constructor, so Gson runs the initialisers and available stays false
     * when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("available") var available: Boolean = false
    @com.google.gson.annotations.SerializedName("total") lateinit var total: String
    @com.google.gson.annotations.SerializedName("total_before_discount") lateinit var totalBeforeDiscount: String
    @com.google.gson.annotations.SerializedName("option_discount_amount") lateinit var optionDiscountAmount: String
    @com.google.gson.annotations.SerializedName("pay_now") lateinit var payNow: String
}
