package paymentoptions

/**
 * The order payment options under the name the order summary uses.
 */
typealias PaymentOption = payment.PaymentOption
