package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.ParamsUseCase as UseCase

/**
 * Holds a CatalogDataSource; its result type is Single<Category>.
 */
class GetCategory(
    private val catalogDataSource: CatalogDataSource
) : UseCase<Single<Category>>(0) {

    class CategoryParams(categoryId: String)

}
