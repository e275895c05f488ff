/*
 * Creates a favourite list from a name and emits the new list the data source returns.
 */
package catalog

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

class CreateFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<FavoriteList, CreateFavoriteListUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<FavoriteList> =
        catalogDataSource.createFavoriteList(params.name)

    class Params(val name: String)
}
