package ru.dalvoza.domain.order

/**
 * The server knows no employee by the assistant code given with the order.
 */
class IncorrectAssistantCodeException(message: String) : RuntimeException(message)
