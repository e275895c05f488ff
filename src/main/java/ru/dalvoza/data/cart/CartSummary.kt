/*
 * Cart summary parsed from JSON: id, name, optional delivery option id, amounts, delivery and
 * payment type, availability and optional error text.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartSummary {
    @JsonField("id")
    lateinit var id: String

    @JsonField("delivery_option")
    var deliveryOptionId: String? = null

    @JsonField("name")
    lateinit var name: String

    @JsonField("image")
    var iconUrl: String? = null

    @JsonField("description")
    var description: String? = null

    /**
     * Monetary amounts arrive and stay as strings; nothing in this class parses them.
     */
    @JsonField("total")
    lateinit var total: String

    @JsonField("total_before_discount")
    lateinit var totalBeforeDiscount: String

    @JsonField("discount_percent")
    var discountPercent: String? = null

    @JsonField("option_discount_amount")
    lateinit var optionDiscountAmount: String

    @JsonField("bonus_discount_amount")
    var bonusDiscountAmount: String? = null

    @JsonField("delivery_type")
    lateinit var deliveryType: String

    @JsonField("pay_now")
    lateinit var payNow: String

    /**
     * Defaults to false when the JSON omits it.
     */
    @JsonField("available")
    var isAvailable: Boolean = false

    @JsonField("payment_type")
    lateinit var paymentType: PaymentActionInfo

    @JsonField("error")
    var errorText: String? = null

    @JsonField("currency")
    var currency: String? = null

    /**
     * Nullable, so a missing flag can be told apart from an explicit false.
     */
    @JsonField("can_use_bonuses")
    var canUseBonuses: Boolean? = null
}
