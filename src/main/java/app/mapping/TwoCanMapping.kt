package app.mapping

import paymentoptions.PaymentOption
import ru.dalvoza.domain.payment.PaymentTarget
import ru.dalvoza.twocan.TwoCanPaymentRouter

/**
 * The payment system a 2can payment is taken with: the option's id, its name and its total.
 */
fun PaymentOption.twoCanPaymentParams(): TwoCanPaymentRouter.PaymentSystem =
    TwoCanPaymentRouter.PaymentSystem(
        optionId = id,
        name = name,
        amount = total,
    )

/**
 * The 2can payment page of a payable item: its number, the sum to pay and the chosen option.
 */
fun PaymentTarget.twoCanRoute(): TwoCanPaymentRouter.Route =
    TwoCanPaymentRouter.Route(
        orderNumber = orderNumber,
        amount = toPay,
        optionId = paymentOption.id,
    )
