package ru.dalvoza.domain.common

/**
 * One page of a list, the request for the page after it (null on the last page), and whether
 * this page starts the list over.
 */
data class CursorPage<T>(
    val nextRequest: PageRequest?,
    val items: List<T>,
    val refresh: Boolean
)
