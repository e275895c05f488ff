package ru.dalvoza.domain.catalog.filters

/**
 * A named group of product filters (e.g. a material) with the values to choose from.
 */
data class FilterGroup(
    val id: String,
    val name: String,
    val items: List<ValueFilter>,
)
