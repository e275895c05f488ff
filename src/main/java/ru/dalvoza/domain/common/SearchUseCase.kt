/*
 * Hands the query from SearchParams to the common data source's product search and returns that
 * call's Single unchanged.
 */
package ru.dalvoza.domain.common

import io.reactivex.internal.operators.single.SingleSubscribeOn
import usecase.UseCase

class SearchUseCase(val commonDataSource: CommonDataSource) : UseCase<SearchUseCase.SearchParams, SingleSubscribeOn<Any>>(0) {
    override fun search(params: SearchParams): SingleSubscribeOn<Any> = commonDataSource.searchProducts(params.query)

    class SearchParams(val query: String)
}
