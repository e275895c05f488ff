package ru.dalvoza.customer.presentation.profile.order.details

/**
 * The order details screen reads its strings through the context this holds.
 */
typealias OrderDetailsResourceManager = ContextHolder
