/*
 * Loads one page of products from the catalog data source and picks the request's filter from the
 * kind of CatalogTarget. Category, promotion and search targets pass their id or query along with
 * the caller's page, size, segments and sort. The none target asks for starred products, and the
 * no-filter target first checks for a user id before delegating. invoke and getProducts return the
 * same Single.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page
import usecase.ParamsUseCase as UseCase

class GetProducts(
    private val catalogDataSource: CatalogDataSource,
    private val getFavoriteProducts: GetFavoriteProducts
) : UseCase<Single<Page<Product>>>(0) {

    /**
     * sort and pageSize default to POPULAR and 10, and page goes to the data source unchanged.
     */
    class GetProductsParams(
        val productsSource : CatalogTarget,
        val page : Int,
        val segments: Set<String>,
        val sort: ProductsSort = ProductsSort.POPULAR,
        val pageSize : Int = 10
    )

    operator fun invoke(params: GetProductsParams): Single<Page<Product>> = getProducts(params)

    fun getProducts(params: GetProductsParams): Single<Page<Product>> {
        /**
         * The when has no else, so it must cover every CatalogTarget kind, and a new kind will not
         * compile until it gets a branch here.
         */
        return when (val source = params.productsSource) {
            is CatalogTarget.CategoryTarget -> {
                catalogDataSource.getProducts(
                    source = source,
                    page = params.page,
                    perPage = params.pageSize,
                    segments = params.segments,
                    sort = params.sort,
                    ascending = source.categoryId,
                )
            }
            is CatalogTarget.PromotionTarget -> {
                catalogDataSource.getProducts(
                    source = source,
                    page = params.page,
                    perPage = params.pageSize,
                    segments = params.segments,
                    sort = params.sort,
                    promotionId = source.promotionId
                )
            }
            is CatalogTarget.SearchTarget -> {
                catalogDataSource.getProducts(
                    source = source,
                    page = params.page,
                    perPage = params.pageSize,
                    segments = params.segments,
                    sort = params.sort,
                    search = source.query
                )
            }
            // Ignores params.sort: this branch always requests starred products ordered by last
            // viewed.
            CatalogTarget.NoneTarget -> {
                catalogDataSource.getProducts(
                    source = source,
                    page = params.page,
                    perPage = params.pageSize,
                    segments = params.segments,
                    sort = ProductsSort.LAST_VIEWED,
                    starred = true
                )
            }
            // An empty user id from fetchUserId counts as signed out, and the selector turns that
            // flag into the page; a failed id lookup fails the Single. Segments and sort are not
            // passed on.
            CatalogTarget.NoFilterTarget -> {
                // Favorites are loaded for the current user, only page and limit apply
                getFavoriteProducts.authDataSource.fetchUserId().map { it.isNotEmpty() }
                    .flatMap { isAuthorized -> GetFavoriteProductsAuthorizedSelector(getFavoriteProducts, params.page, params.pageSize)(isAuthorized) }
            }
        }
    }

}
