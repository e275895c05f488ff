package ru.dalvoza.domain.order

/**
 * One address suggestion: the address text and, when known, a clarifying line (city, region).
 */
data class Suggest(
    val value: String,
    val description: String?,
)
