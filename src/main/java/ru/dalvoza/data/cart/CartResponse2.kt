package ru.dalvoza.data.cart

import ru.dalvoza.data.promotion.PromotionDto

/**
 * Lateinit fields throw UninitializedPropertyAccessException when read if they were never set.
 * Nullable fields stay null when absent.
 */
class CartResponse2 {
    @I7.b_2("bonus_discount_amount")
    var bonusDiscountAmount: String? = null
        private set

    @I7.b_2("bonus_discount_percent")
    var bonusDiscountPercent: Int? = null
        private set

    @I7.b_2("items")
    lateinit var items: List<CartItem>
        private set

    @I7.b_2("items_discount_amount")
    lateinit var itemsDiscountAmount: String
        private set

    @I7.b_2("delivery_payment_options")
    lateinit var paymentOptions: List<CartSummary>
        private set

    @I7.b_2("pickup_now")
    var pickupNowQuantities: List<PickupStock>? = null
        private set

    @I7.b_2("pickup")
    var pickupQuantities: List<PickupStock>? = null
        private set

    @I7.b_2("promo_codes")
    var promoCodes: List<CartPromoResult>? = null
        private set

    @I7.b_2("promo_discount_amount")
    lateinit var promoDiscountAmount: String
        private set

    @I7.b_2("promotions")
    var promotions: List<PromotionDto>? = null
        private set

    @I7.b_2("total")
    lateinit var total: String
        private set

    @I7.b_2("total_before_discount")
    lateinit var totalBeforeDiscount: String
        private set

    /**
     * Null means the value was not provided, which is different from false.
     */
    @I7.b_2("use_bonuses")
    var useBonuses: Boolean? = null
        private set
}
