/*
 * Signals completion, with no value, one second after subscription, whether entered through
 * execute with Empty or through buildUseCaseCompletable with Params.
 */
package catalog

import io.reactivex.Completable
import ru.dalvoza.domain.CompletableUseCase
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.catalog.CatalogDataSource
import java.util.concurrent.TimeUnit

class CompletableDelayUseCase(val catalogDataSource: CatalogDataSource) :
        CompletableUseCase<CompletableDelayUseCase.Params>() {

    override fun execute(params: Empty): Completable {
        // Each call returns a fresh chain, so each subscriber waits its own one second.
        val r = Completable.complete()
        return r.delay(1, TimeUnit.SECONDS)
    }

    override fun buildUseCaseCompletable(params: Params): Completable {
        val r = Completable.complete()
        return r.delay(1, TimeUnit.SECONDS)
    }

    class Params

}
