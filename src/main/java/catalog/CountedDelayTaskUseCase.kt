package catalog

import io.reactivex.Single
import io.sentry.S0_2
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.ResultUseCase as UseCase
import java.util.concurrent.TimeUnit

class CountedDelayTaskUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, CountedDelayTaskUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        // Params, count defaulting to 1, goes whole to S0_2 with a fixed 2; the result is held
        // back one second.
        val r = Single.fromCallable(S0_2(params, 2))
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params(val count: Int = 1)
}
