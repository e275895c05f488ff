/*
 * Loads a page of favourite lists, not a single list, from the data source.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.common.Page
import usecase.ResultUseCase as UseCase

class GetFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<Page<FavoriteList>, GetFavoriteListUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<Page<FavoriteList>> =
        catalogDataSource.getFavoriteLists(params.page, params.pageSize)

    /**
     * Lets callers write useCase(params); it delegates to execute, so it behaves exactly as
     * execute does.
     */
    operator fun invoke(params: Params): Single<Page<FavoriteList>> = execute(params)

    /**
     * pageSize defaults to 20.
     */
    class Params(val page: Int, val pageSize: Int = 20)
}
