/*
 * Declares the catalog HTTP endpoints as an annotated interface, where each argument becomes a
 * path segment, a query parameter or a POST body. Most calls return an RxJava Single.
 * getProductCategory, starProducts, unstarProducts and getProductsPage are suspend functions that
 * return the decoded value directly. Calls that take page and page_size return results wrapped in
 * PagedDto.
 */
package ru.dalvoza.data.catalog

import event.Signal
import filters.ProductFilter
import http.Body
import http.GetRequest
import http.Path
import http.Post
import http.QueryParam
import io.reactivex.Single
import ru.dalvoza.data.common.PagedDto

interface CatalogApi {

    @GetRequest("api/catalog/search/")
    fun search(
        @QueryParam("query") query: String,
    ): Single<SearchResponse>

    @GetRequest("api/products/starred/")
    fun getStarredProducts(
        @QueryParam("page") page: Int,
        @QueryParam("page_size") perPage: Int,
    ): Single<PagedDto<ProductResponse>>

    @GetRequest("api/products/{id}/")
    fun getProduct(
        @Path("id") productId: String,
    ): Single<ProductResponse>

    @GetRequest("api/product-categories/{id}/")
    suspend fun getProductCategory(
        @Path("id") categoryId: String,
    ): ProductCategoryResponse

    /**
     * The slug filter is fixed in the path string, so this call takes no arguments.
     */
    @GetRequest("api/navigation-groups/?slug=catalog")
    fun getNavigationGroups(): Single<List<NavigationGroupResponse>>

    @GetRequest("api/products/{id}/recommend/")
    fun getRecommendedProducts(
        @Path("id") productId: String,
        @QueryParam("page") page: Int,
        @QueryParam("page_size") perPage: Int,
    ): Single<PagedDto<ProductResponse>>

    /**
     * segments has no default, so every caller must pass it, even when the value is null.
     */
    @GetRequest("api/product-filters/")
    fun getProductFilters(
        @QueryParam("category") categoryId: String? = null,
        @QueryParam("promotion") promotionId: String? = null,
        @QueryParam("search") search: String? = null,
        @QueryParam("segment") segments: Set<String>?,
    ): Single<List<ProductFilter>>

    /**
     * All ids travel in one id__in string, so callers join them before calling.
     */
    @GetRequest("api/products/")
    fun getProductsByIds(
        @QueryParam("id__in") productIds: String,
    ): Single<PagedDto<ProductResponse>>

    /**
     * Sends the id list as the request body and yields a Signal rather than product data.
     */
    @Post("api/products/star/")
    suspend fun starProducts(@Body productIds: List<String>): Signal

    /**
     * Hits the same endpoint as getProducts but sends only segment and paging, and suspends
     * instead of returning a Single.
     */
    @GetRequest("api/products/")
    suspend fun getProductsPage(
        @QueryParam("segment") filters: Set<String>?,
        @QueryParam("page") page: Int,
        @QueryParam("page_size") itemsPerPage: Int,
    ): PagedDto<ProductResponse>

    /**
     * The ascending argument is sent under the category key and starred under is_viewed, so
     * callers fill them by those keys.
     */
    @GetRequest("api/products/")
    fun getProducts(
        @QueryParam("segment") filters: Set<String>?,
        @QueryParam("page") page: Int,
        @QueryParam("page_size") perPage: Int,
        @QueryParam("sort") sort: String,
        @QueryParam("category") ascending: String?,
        @QueryParam("promotion") promotionId: String?,
        @QueryParam("search") search: String?,
        @QueryParam("is_viewed") starred: Boolean?,
    ): Single<PagedDto<ProductResponse>>

    @Post("api/products/unstar/")
    suspend fun unstarProducts(@Body productIds: List<String>): Signal
}
