package goods

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.filters.Goods

/**
 * Searches the catalog: the categories and products that match the query, with the total count.
 */
class FindGoods(private val catalogDataSource: CatalogDataSource) {

    operator fun invoke(params: Params): Single<Goods> = catalogDataSource.findGoods(params.query)

    class Params(val query: String)
}
