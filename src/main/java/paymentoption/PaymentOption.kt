package paymentoption

/**
 * The order payment options under the name the payment target uses.
 */
typealias PaymentOption = payment.PaymentOption
