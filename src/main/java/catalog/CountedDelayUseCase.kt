/*
 * Produces product sections from a ParamsCallable given the params and a fixed 3, held back one
 * second before delivery.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import tasks.ParamsCallable
import usecase.ResultUseCase as UseCase
import java.util.concurrent.TimeUnit

class CountedDelayUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, CountedDelayUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        // The callable runs only at subscription, once per subscriber.
        val r = Single.fromCallable(ParamsCallable(params, 3))
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params(val count: Int = 1)
}
