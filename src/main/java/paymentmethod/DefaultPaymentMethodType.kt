package paymentmethod

import payment.PaymentInfo
import payment.PaymentMethod
import payment.PaymentOption
import ru.dalvoza.domain.order.payment.PaymentAction

/**
 * The payment option the screen previews show on every sample row: payment at the till, with no
 * amounts and no discount.
 */
val DefaultPaymentMethodType: PaymentOption = PaymentOption(
    id = "",
    available = true,
    name = "",
    description = null,
    errorText = null,
    iconUrl = null,
    paymentType = PaymentInfo(PaymentMethod.Cashier, PaymentAction.CASHIER),
    discountPercent = 0.0,
    total = 0.0,
    totalBeforeDiscount = 0.0,
    optionDiscountAmount = 0.0,
    payNow = 0.0,
)
