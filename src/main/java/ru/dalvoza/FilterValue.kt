package ru.dalvoza

/**
 * One selected value of a catalog filter, passed along when a catalog screen opens.
 */
data class FilterValue(
    val filterId: String,
    val value: String,
)
