package ru.dalvoza

/**
 * Marks the notifications feature as present in the customer app; its screens find their routers in the
 * feature registry.
 */
object NotificationsFeature
