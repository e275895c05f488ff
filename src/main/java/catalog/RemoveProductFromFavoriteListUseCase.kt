/*
 * Removes the given products from a favourite list and emits the list the data source returns
 * after the removal.
 */
package catalog

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

class RemoveProductFromFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<FavoriteList, RemoveProductFromFavoriteListUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<FavoriteList> =
        catalogDataSource.removeProducts(params.listId, params.productIds)

    class Params(val listId: String, val productIds: List<String>)
}
