package ru.dalvoza.domain.order.assist

/**
 * An employee as the order screens show an assistant: id, login and display name.
 */
data class ShortEmployee(
    val id: String,
    val username: String,
    val name: String,
)
