package productfilters

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.filters.FilterGroup

/**
 * Loads the filter groups offered for a category, a promotion or a search.
 */
class GetProductFilters(private val catalogDataSource: CatalogDataSource) {

    class Params(val target: CatalogTarget)

    operator fun invoke(params: Params): Single<List<FilterGroup>> =
        catalogDataSource.getProductFilters(params.target)
}
