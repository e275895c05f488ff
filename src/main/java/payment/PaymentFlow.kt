package payment

/**
 * How a payment option is paid: the ordinary flow or through SberPay.
 */
enum class PaymentFlow {
    Default,
    SberPay,
}

/**
 * The flow of the provider behind this payment: SberPay for Sber, the ordinary one for the others.
 */
val PaymentInfo.flow: PaymentFlow
    get() = if (method == PaymentMethod.Sber) PaymentFlow.SberPay else PaymentFlow.Default
