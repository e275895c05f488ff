package ru.dalvoza

/**
 * Marks the payment feature as present in the customer app; its screens find their routers in the
 * feature registry.
 */
class PaymentFeature
