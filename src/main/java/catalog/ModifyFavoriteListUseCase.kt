/*
 * Sends a one-id list to addProducts and emits the updated favourite list.
 */
package catalog

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

/**
 * Adds one product to a list, as the list picker does.
 */
class ModifyFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<FavoriteList, ModifyFavoriteListUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<FavoriteList> =
        catalogDataSource.addProducts(params.favoriteListId, listOf(params.productId))

    /**
     * Call-operator shorthand for execute, as GetFavoriteListUseCase also has.
     */
    operator fun invoke(params: Params): Single<FavoriteList> = execute(params)

    class Params(val favoriteListId: String, val productId: String)
}
