/*
 * Adds a single product to a favourite list and emits the list the data source returns.
 */
package catalog

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

class AddProductToFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<FavoriteList, AddProductToFavoriteListUseCase.Params>() {

    /**
     * Wraps the one id in a list for addProducts.
     */
    override fun buildUseCaseSingle(params: Params): Single<FavoriteList> =
        catalogDataSource.addProducts(params.listId, listOf(params.productId))

    class Params(val listId: String, val productId: String)
}
