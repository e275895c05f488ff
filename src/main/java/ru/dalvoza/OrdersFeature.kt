package ru.dalvoza

/**
 * Marks the orders feature as present in the customer app; its screens find their routers in the
 * feature registry.
 */
object OrdersFeature
