/*
 * Loads a page through OrderLoadTask with the params and 1, keeping only ProductSection items:
 * three items, two of them sections, yield two.
 */
package catalog

import io.reactivex.Single
import ru.dalvoza.data.order.OrderLoadTask
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.Page
import usecase.ResultUseCase as UseCase

class OrderUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase<List<ProductSection>, OrderUseCase.Params>() {

    override fun buildUseCaseSingle(params: Params): Single<List<ProductSection>> {
        // A result that is not a Page makes the cast throw, failing the Single.
        return Single.fromCallable(OrderLoadTask(params, 1)).map { (it as Page<*>).items.filterIsInstance<ProductSection>() }
    }

    class Params(val count: Int = 1)
}
