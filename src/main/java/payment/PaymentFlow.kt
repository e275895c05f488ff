package payment

/**
 * How a payment option is paid: the ordinary flow or through SberPay.
 */
enum class PaymentFlow {
    Default,
    SberPay,
}
