package ru.dalvoza.favorites.list.details

import catalog.CountedDelayUseCase
import catalog.FavoriteList
import catalog.FavoriteListDataSource
import catalog.GetFavoriteListProductsUseCase
import catalog.ListSectionsUseCase
import io.reactivex.Single
import ru.dalvoza.domain.common.Page

/**
 * One favourite list on the favourite lists service, as LoadPageCompletable asks for it: the list
 * itself (buildSectionList) and its products page by page (buildDelayedCount, whose count is the
 * page number).
 */
class FavoriteListPageSource(
    private val listId: String,
    private val favoriteLists: FavoriteListDataSource,
    private val pageSize: Int
) {
    private val getFavoriteListProducts = GetFavoriteListProductsUseCase(favoriteLists)

    fun buildSectionList(params: ListSectionsUseCase.Params): Single<FavoriteList> =
        favoriteLists.getFavoriteList(listId)

    fun buildDelayedCount(params: CountedDelayUseCase.Params): Single<Page<Any>> =
        getFavoriteListProducts.execute(GetFavoriteListProductsUseCase.Params(listId, params.count, pageSize))
            .map { Page<Any>(it.items, it.count) }
}
