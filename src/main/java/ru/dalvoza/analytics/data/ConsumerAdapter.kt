package ru.dalvoza.analytics.data

/**
 * Passes every consumed value to a function.
 */
typealias ConsumerAdapter<T, R> = ru.dalvoza.customer.presentation.profile.order.ConsumerAdapter<T, R>
