package ru.dalvoza.domain.common

/**
 * Where the next page of a server-paged list starts: at an item offset or at a server token.
 */
sealed interface PageCursor : PageKey {
    data class Offset(val offset: Int) : PageCursor {
        override val isFirst: Boolean get() = offset == 0
    }

    data class Token(val token: String) : PageCursor {
        override val isFirst: Boolean get() = false
    }
}
