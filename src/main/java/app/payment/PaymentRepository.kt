package app.payment

/** The SDK's repository is called PaymentRepository by the use cases and PaymentApi by the effects: one interface. */
typealias PaymentRepository = PaymentApi
