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
     * Page and limit reach every branch. NoFilterTarget ignores segments and sort, and NoneTarget
     * replaces sort. Limit defaults to 10.
     */
    class GetProductsParams(
        val source : CatalogTarget,
        val page : Int,
        val segments: Set<String>,
        val sort: ProductsSort = ProductsSort.POPULAR,
        val limit : Int = 10
    )

    fun getProducts(params: GetProductsParams): Single<Page<Product>> {
        /**
         * This when is returned as a value, so it must cover every CatalogTarget. Each filtered
         * branch passes one key of its own target.
         */
        return when (params.source) {
            is CatalogTarget.CategoryTarget -> {
                catalogDataSource.getFilteredProducts(
                    source = params.source,
                    page = params.page,
                    limit = params.limit,
                    segments = params.segments,
                    sort = params.sort,
                    categoryId = params.source.categoryId
                )
            }
            is CatalogTarget.PromotionTarget -> {
                catalogDataSource.getFilteredProducts(
                    source = params.source,
                    page = params.page,
                    limit = params.limit,
                    segments = params.segments,
                    sort = params.sort,
                    promotionId = params.source.promotionId
                )
            }
            is CatalogTarget.SearchTarget -> {
                catalogDataSource.getFilteredProducts(
                    source = params.source,
                    page = params.page,
                    limit = params.limit,
                    segments = params.segments,
                    sort = params.sort,
                    query = params.source.query
                )
            }
            // The caller's sort is replaced by LAST_VIEWED and flag is set; no id or query is
            // passed.
            CatalogTarget.NoneTarget -> {
                catalogDataSource.getFilteredProducts(
                    source = params.source,
                    page = params.page,
                    limit = params.limit,
                    segments = params.segments,
                    sort = ProductsSort.LAST_VIEWED,
                    flag = true
                )
            }
            // This branch uses getFavoriteProducts' own data sources, not catalogDataSource; a
            // failed user id lookup fails the Single.
            CatalogTarget.NoFilterTarget -> {
                // Favorites are loaded for the current user, only page and limit apply
                getFavoriteProducts.authDataSource.fetchUserId()
                    .flatMap { user ->
                        getFavoriteProducts.catalogDataSource.getFavoriteProducts(
                            userId = user.uid,
                            page = params.page,
                            limit = params.limit
                        )
                    }
            }
        }
    }

}
