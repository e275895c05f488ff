/*
 * Renames a favourite list by passing its id and new name to the data source; the data source's
 * Single is the use case's result.
 */
package catalog

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

class RenameFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<FavoriteList, RenameFavoriteListUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<FavoriteList> =
        catalogDataSource.renameFavoriteList(params.listId, params.name)

    class Params(val listId: String, val name: String)
}
