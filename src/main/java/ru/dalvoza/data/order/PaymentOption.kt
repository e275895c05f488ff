package ru.dalvoza.data.order

import ru.dalvoza.data.cart.PaymentActionInfo

/**
 * Amounts and the discount percent stay strings here and are parsed by PaymentOptionMapper.
 * Reading a lateinit field before it is set throws.
 */
class PaymentOption {

    @I7.b_2("id") lateinit var id: String
    @I7.b_2("name") lateinit var name: String
    @I7.b_2("description") var description: String? = null
    @I7.b_2("error") var errorText: String? = null
    @I7.b_2("discount_percent") var discountPercent: String? = null
    @I7.b_2("image") var iconUrl: String? = null
    @I7.b_2("payment_type") lateinit var paymentType: PaymentActionInfo

    @I7.b_2("available") var available: Boolean = false
    @I7.b_2("total") lateinit var total: String
    @I7.b_2("total_before_discount") lateinit var totalBeforeDiscount: String
    @I7.b_2("option_discount_amount") lateinit var optionDiscountAmount: String
    @I7.b_2("pay_now") lateinit var payNow: String
}
