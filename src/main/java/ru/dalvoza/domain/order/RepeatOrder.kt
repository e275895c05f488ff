package ru.dalvoza.domain.order

/**
 * The component's name for the use case that loads a sale's receipts.
 */
typealias RepeatOrder = GetSales
