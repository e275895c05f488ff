/*
 * Emits Unit one second after subscription, acting as a plain timer; the empty Params is ignored.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.ResultUseCase as UseCase
import java.util.concurrent.TimeUnit

class DelayUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<Unit, DelayUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<Unit> {
        val r = Single.fromCallable { Unit }
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params
}
