/*
 * Holds one loaded list of items together with a count.
 */
package ru.dalvoza.domain.common

data class Page<T>(
    val items: List<T>,
    val count: Int
)
