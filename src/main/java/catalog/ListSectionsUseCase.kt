/*
 * Delivers the list a new SectionsCallable returns, with no delay; the callable runs only when the
 * Single is subscribed.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.ResultUseCase as UseCase

class ListSectionsUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, ListSectionsUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        val sections = SampleSections.sections
        return Single.fromCallable(SectionsCallable())
    }

    class Params

}
