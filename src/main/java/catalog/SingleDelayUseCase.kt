/*
 * Runs a DelayedCallable when subscribed and delivers its list of product sections one second
 * later; the empty Params is ignored.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.ResultUseCase as UseCase
import java.util.concurrent.TimeUnit

class SingleDelayUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, SingleDelayUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        val r = Single.fromCallable(DelayedCallable())
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params
}
