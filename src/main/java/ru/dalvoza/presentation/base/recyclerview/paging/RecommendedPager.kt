package ru.dalvoza.presentation.base.recyclerview.paging

/**
 * The numbered-page data source under the name PageReceiver builds it by.
 */
typealias RecommendedPager = PagingDataSource
