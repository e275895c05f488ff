/*
 * Loads one page of a favourite list's products from the data source.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.common.Page
import usecase.ResultUseCase as UseCase

class GetFavoriteListProductsUseCase(val catalogDataSource: FavoriteListDataSource) :
        UseCase<Page<Product>, GetFavoriteListProductsUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<Page<Product>> =
        catalogDataSource.getFavoriteListProducts(params.listId, params.page, params.pageSize)

    /**
     * pageSize defaults to 20 when a caller gives only the list and the page.
     */
    class Params(val listId: String, val page: Int, val pageSize: Int = 20)
}
