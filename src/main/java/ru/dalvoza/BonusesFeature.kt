package ru.dalvoza

/**
 * Marks the bonuses feature as present in the customer app; its screens find their routers in the
 * feature registry.
 */
object BonusesFeature
