package ru.dalvoza.customer.presentation.notification

/**
 * Shows category pushes and opens the category they name.
 */
typealias CategoryNotificationHandler = ProductCategoryProcessor
