package ru.dalvoza.domain.order

/**
 * One scanned product of a retail pickup order and how many pieces of it were scanned, as the
 * order contract names it.
 */
typealias ProductBalance = BarcodeItem
