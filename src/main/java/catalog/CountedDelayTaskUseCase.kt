package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.ResultUseCase as UseCase
import java.util.concurrent.TimeUnit

class CountedDelayTaskUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, CountedDelayTaskUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        // Params, count defaulting to 1, goes whole to the callable; the result is held back one
        // second.
        val r = Single.fromCallable(CountedSectionsCallable(params))
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params(val count: Int = 1)
}
