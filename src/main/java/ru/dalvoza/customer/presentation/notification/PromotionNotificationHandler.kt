package ru.dalvoza.customer.presentation.notification

/**
 * Shows promotion pushes and opens the promotion they name.
 */
typealias PromotionNotificationHandler = PromotionProcessor
