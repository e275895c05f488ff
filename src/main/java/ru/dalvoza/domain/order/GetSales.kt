package ru.dalvoza.domain.order

/**
 * Loads the customer's sales (receipts) from the order repository.
 */
class GetSales(val repository: OrderDataSource)
