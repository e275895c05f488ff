/*
 * Gson-bound cart response holding totals and discount amounts as strings, the item list, payment
 * options, pickup stock lists, promo codes and promotions. Setters are private, so outside code
 * cannot assign fields, and Gson fills them by reflection. Gson does not check nullability, so a
 * lateinit field absent from the JSON or sent as null throws UninitializedPropertyAccessException
 * when first read, while the nullable fields simply stay null.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.data.promotion.PromotionDto

class CartResponse2 {
    /**
     * The amount arrives as a string while the matching percent below is an integer.
     */
    @com.google.gson.annotations.SerializedName("bonus_discount_amount")
    var bonusDiscountAmount: String? = null
        private set

    @com.google.gson.annotations.SerializedName("bonus_discount_percent")
    var bonusDiscountPercent: Int? = null
        private set

    /**
     * Read before a response carrying items has been bound, this getter throws.
     */
    @com.google.gson.annotations.SerializedName("items")
    lateinit var items: List<CartItem>
        private set

    @com.google.gson.annotations.SerializedName("items_discount_amount")
    lateinit var itemsDiscountAmount: String
        private set

    @com.google.gson.annotations.SerializedName("delivery_payment_options")
    lateinit var paymentOptions: List<CartSummary>
        private set

    /**
     * The pickup_now and pickup keys both map to PickupStock lists, and either may be absent.
     */
    @com.google.gson.annotations.SerializedName("pickup_now")
    var pickupNowQuantities: List<PickupStock>? = null
        private set

    @com.google.gson.annotations.SerializedName("pickup")
    var pickupQuantities: List<PickupStock>? = null
        private set

    @com.google.gson.annotations.SerializedName("promo_codes")
    var promoCodes: List<CartPromoResult>? = null
        private set

    @com.google.gson.annotations.SerializedName("promo_discount_amount")
    lateinit var promoDiscountAmount: String
        private set

    @com.google.gson.annotations.SerializedName("promotions")
    var promotions: List<PromotionDto>? = null
        private set

    /**
     * Total and the total before discount stay as text and are not parsed here.
     */
    @com.google.gson.annotations.SerializedName("total")
    lateinit var total: String
        private set

    @com.google.gson.annotations.SerializedName("total_before_discount")
    lateinit var totalBeforeDiscount: String
        private set

    @com.google.gson.annotations.SerializedName("use_bonuses")
    var useBonuses: Boolean? = null
        private set
}
