package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.DataSource

/**
 * Always hands out the one source it was made with.
 */
class PagingDataSourceFactory(private val pager: PagingDataSource) : DataSource.Factory<Int, Any>() {
    override fun create(): DataSource<Int, Any> = pager
}
