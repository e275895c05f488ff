package ru.dalvoza.domain.delivery

/**
 * The server cannot deliver to the given address.
 */
class DeliveryImpossibleException : RuntimeException("Delivery to this address is not available")
