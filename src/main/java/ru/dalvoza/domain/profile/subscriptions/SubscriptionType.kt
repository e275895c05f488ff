package ru.dalvoza.domain.profile.subscriptions

/**
 * What a customer can follow: providers, single products or whole categories.
 */
enum class SubscriptionType {
    PROVIDERS,
    PRODUCTS,
    CATEGORIES
}
