/*
 * Use case that runs a product check: execute unpacks CheckProductParams and returns
 * checkProductCompletable, passing a possibly null variant straight through.
 */
package app.checkout

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class CheckProductUseCase(private val dataSource: CheckDataSource)
    : UseCase<CheckProductUseCase.CheckProductParams>() {

    override fun execute(params: CheckProductParams): Completable {
        return with(params) {
            dataSource.checkProductCompletable(productId, variant)
        }
    }

    class CheckProductParams(
        val productId: String,
        val variant: String?
    )
}
