package ru.dalvoza

/**
 * What the checkout does once an order is created, paid or has to be put together again; the
 * payment screen factory hands it out.
 */
typealias OrderRouteCommander = PaymentResultListener
