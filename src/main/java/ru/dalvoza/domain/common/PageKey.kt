/*
 * Identifies a page by number or by cursor; only a Paging key with page 1 counts as first.
 */
package ru.dalvoza.domain.common

sealed interface PageKey {
    val isFirst: Boolean

    data class Paging(val page: Int) : PageKey {
        override val isFirst: Boolean = page == 1
    }

    data class Cursor(val cursor: String) : PageKey {
        override val isFirst: Boolean get() = false
    }
}
