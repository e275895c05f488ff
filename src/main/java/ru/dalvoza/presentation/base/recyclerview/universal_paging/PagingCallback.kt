package ru.dalvoza.presentation.base.recyclerview.universal_paging

import ru.dalvoza.domain.common.UniversalPage

/**
 * Receives the page that a page request loaded.
 */
interface PagingCallback<T : Any> {
    fun onPageLoaded(page: UniversalPage<T>)
}
