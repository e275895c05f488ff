/*
 * One cart line parsed from JSON: the product, an optional size, a count and stock figures,
 * optional promo and online-discount prices, and per-shop pickup stock lists.
 */
package ru.dalvoza.data.cart

import json.JsonField

import ru.dalvoza.data.catalog.ProductResponse

class CartItem {

    @JsonField("id")
    lateinit var id: String

    @JsonField("product")
    lateinit var product: ProductResponse

    @JsonField("size")
    var size: String? = null

    @JsonField("count")
    var count = 0

    /**
     * Both stock counts default to 0 when the JSON omits them.
     */
    @JsonField("available")
    var available = 0

    @JsonField("available_for_cart")
    var availableForCart = 0

    @JsonField("promo_code")
    var promoCode: String? = null

    @JsonField("promo_discount")
    var promoDiscount: Int? = null

    @JsonField("promo_price")
    var promoPrice: Double? = null

    @JsonField("promo_discount_amount")
    var promoDiscountAmount: Double? = null

    @JsonField("online_discount_percent")
    var onlineDiscountPercent: Double? = null

    @JsonField("online_promo_price")
    var onlinePromoPrice: Double? = null

    /**
     * Both pickup lists stay null when the JSON omits them, which code must handle apart from an
     * empty list.
     */
    @JsonField("pickup_now")
    var pickupNowQuantities: List<PickupStock>? = null

    @JsonField("pickup")
    var pickupQuantities: List<PickupStock>? = null
}
