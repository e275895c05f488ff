/*
 * Declares the catalog operations: product and category lookups, paged listings, filters and
 * favorites, which are stored on the device or on the account depending on a local flag. Most
 * calls return RxJava Single, Completable or Observable types, while getCategory and the segment
 * lookup are suspend functions returning Result2. The default methods at the end are aliases that
 * forward to the main calls, and fetchProductDetails also converts a Result2 into a DataResult.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.DataResult
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.catalog.filters.FilterGroup
import ru.dalvoza.domain.catalog.filters.Goods
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.catalog.sort.ProductsSort

interface CatalogDataSource {

    fun findGoods(query: String): Single<Goods>

    fun getFavoriteProducts(page: Int, perPage: Int): Single<Page<Product>>

    fun getProduct(articleOrId: String): Single<Product>

    suspend fun getCategory(id: String): Result2<Category>

    fun getCatalogGroups(): Single<List<CatalogItem>>

    fun getRecommendedProducts(productId: String, page: Int, perPage: Int): Single<Page<Product>>

    fun clearFavorites(): Completable

    /**
     * Overrides in Kotlin cannot redeclare default values, so every implementation inherits these
     * null defaults for the optional criteria.
     */
    fun getProducts(
        source: CatalogTarget,
        page: Int,
        perPage: Int,
        segments: Set<String>,
        sort: ProductsSort,
        search: String? = null,
        ascending: String? = null,
        promotionId: String? = null,
        starred: Boolean? = null,
    ): Single<Page<Product>>

    /**
     * Whether the catalog content has been loaded since the favorites were last cleared.
     */
    fun getFilters(): Single<Boolean>

    /**
     * The vararg lets one call cover several products; local keeps them on the device (guests).
     */
    fun addFavoriteProduct(local: Boolean, vararg productIds: String): Completable

    fun refreshCatalog(): Completable

    /**
     * This suspend overload takes a page size and a single segment and returns an immutable list
     * with no page metadata.
     */
    suspend fun getProducts(pageSize: Int, segment: String): Result2<ImmutableList<Product>>

    fun observeFavorites(): Observable<FavoriteChange>

    fun observeProducts(): Observable<Int>

    /**
     * The given ids that are favorites, from the device (local) or from the account.
     */
    fun getProductsByIds(productIds: Set<String>, local: Boolean): Single<List<String>>

    fun getFavoriteProductIds(page: Int, pageSize: Int): Single<Page<String>>

    fun getProductsById(ids: Set<String>): Single<Page<Product>>

    fun getProductFilters(source: CatalogTarget): Single<List<FilterGroup>>

    /**
     * Mirrors addFavoriteProduct: the local flag chooses device storage over the account, and the
     * vararg lets one call remove several ids.
     */
    fun removeFavoriteProduct(local: Boolean, vararg productIds: String): Completable

    fun getProductReviews(categoryId: String): Single<List<Any>>

    fun clearCache(): Completable

    fun getLocalFavoriteProductIds(): Single<Set<String>>

    // Older names some callers still use.

    suspend fun fetchProductDetails(categoryId: String): DataResult<Category> =
        when (val result = getCategory(categoryId)) {
            is Result2.Success -> DataResult.Success(result.value)
            is Result2.Failure -> DataResult.Error(result.error)
        }

    /**
     * Passes both arguments unchanged to the suspend getProducts overload.
     */
    suspend fun loadProduct(pageSize: Int, segment: String): Result2<ImmutableList<Product>> =
        getProducts(pageSize, segment)

    /**
     * Forwards to getProduct, so it returns the single product matching the given article or id.
     */
    fun getProductsByCategory(productId: String): Single<Product> = getProduct(productId)

    /**
     * Always adds favorites and never removes them; the spread operator passes the ids on as
     * separate vararg elements, since an Array cannot be given directly to a String vararg.
     */
    fun updateFavorites(local: Boolean, vararg productIds: String): Completable =
        addFavoriteProduct(local, *productIds)
}
