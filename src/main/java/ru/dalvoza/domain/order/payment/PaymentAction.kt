package ru.dalvoza.domain.order.payment

/**
 * How a payment is carried out: at the cashier, on a web page, in the bank's SDK or app, by QR
 * code, on the seller's phone (SoftPOS) or card reader, or to the courier.
 */
enum class PaymentAction {
    CASHIER,
    URL,
    SDK,
    APP,
    QR,
    SOFTPOS,
    READER,
    COURIER,
}
