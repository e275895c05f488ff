/*
 * Pairs an optional page size with an optional page key.
 */
package ru.dalvoza.domain.common

data class PageRequest(
    val pageSize: Int?,
    val page: PageKey?
) {
    /**
     * A null key also counts as the first page.
     */
    val isFirstPage: Boolean = page == null || page.isFirst
}
