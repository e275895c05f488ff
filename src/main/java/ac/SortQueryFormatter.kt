package ac

import ru.dalvoza.domain.catalog.sort.ProductsSort

/**
 * The value of the products request's sort parameter.
 */
object SortQueryFormatter {
    fun format(sort: ProductsSort): String = sort.toQuery()
}
