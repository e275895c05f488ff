/*
 * Use case typed to yield a Single of Int over a catalog data source, which it also exposes as
 * repository.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.ParamsUseCase as UseCase

class ProductsPageUseCase(
    private val catalogDataSource: CatalogDataSource
) : UseCase<Single<Int>>(0) {

    private var limit: Int = 10

    val repository: CatalogDataSource
        get() = catalogDataSource

    /**
     * The constructor arguments are not declared val, so an instance does not keep them.
     */
    class FavoriteParams(
        productId: String,
        nInt: Int
    )

}
