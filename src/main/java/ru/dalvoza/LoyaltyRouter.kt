package ru.dalvoza

/**
 * The loyalty screen is made by the [LoyaltyFragmentFactory].
 */
typealias LoyaltyRouter = LoyaltyFragmentFactory
