package ru.dalvoza.domain.catalog.filters

/**
 * One value of a filter group; its value is the segment sent back to the server when chosen.
 */
data class ValueFilter(
    val id: String,
    val value: String,
    val name: String,
) {
    val segment: String
        get() = value
}
