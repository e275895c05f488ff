package ru.dalvoza.data.order

/**
 * An order delivery as the API returns it.
 */
typealias OrderDeliveryDto = OrderDelivery
