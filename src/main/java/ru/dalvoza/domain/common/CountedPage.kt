package ru.dalvoza.domain.common

/**
 * One page of a list together with the size of the whole list.
 */
data class CountedPage<T>(
    val items: List<T>,
    val totalCount: Int
)
