/*
 * Gives the Paging library the single PagingDataSource it was built with, so every call to create
 * returns that same instance.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.DataSource
import ru.dalvoza.domain.common.PageRequest

class PagingDataSourceFactory<T : Any>(private val pagingDataSource: PagingDataSource<T>)
  : DataSource.Factory<PageRequest, T>() {
  override fun create(): DataSource<PageRequest, T> {
    return pagingDataSource
  }
}
