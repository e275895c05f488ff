/*
 * Loads one category from the catalog data source inside a coroutine and gives its child
 * categories to RxJava callers as a Single.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.Result2
import usecase.ParamsUseCase as UseCase

class GetCategory(
    private val catalogDataSource: CatalogDataSource
) : UseCase<Single<Category>>(0) {

    class CategoryParams(val categoryId: String)

    /**
     * The subcategories of the given category; a failed request fails the Single.
     */
    operator fun invoke(params: CategoryParams): Single<List<Category>> = rxSingle(CoroutineDefaults.context) {
        /**
         * Result2 carries a failure as a value, so rethrowing it inside rxSingle becomes the
         * Single's onError; on success only the children are emitted, not the category itself.
         */
        when (val result = catalogDataSource.getCategory(params.categoryId)) {
            is Result2.Success -> result.value.children
            is Result2.Failure -> throw result.error
        }
    }

}
