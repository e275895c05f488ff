package ru.dalvoza.domain.catalog

import collections.ReadOnlyList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.catalog.sort.ProductsSort

interface CatalogDataSource {
    val productsChanges: Observable<List<Product>>
    val favoritesChanges: Observable<List<Product>>

    fun getCategories(): Single<List<Category>>
    fun getFilters(): Single<List<Category>>
    fun getProductsByCategory(subCategoryId: String): Single<List<Product>>
    /**
     * The nullable parameters default to null, so callers can omit those filters.
     */
    fun getFilteredProducts(
        target: CatalogTarget,
        limit: Int,
        offset: Int,
        filterIds: Set<String>,
        sort: ProductsSort,
        name: String? = null,
        keyword: String? = null,
        type: String? = null,
        isInStock: Boolean? = null
    ): Single<List<Product>>

    fun searchProducts(
        search: String,
        limit: Int,
        offset: Int
    ): Single<List<Product>>

    fun getProductsPage(limit: Int, offset: Int): Single<List<Product>>

    /**
     * Unlike the Rx methods, this one suspends and reports failure through Result2.
     */
    suspend fun loadProduct(
        userId: Int,
        productId: String
    ): Result2<ReadOnlyList<Product>>

    fun getProduct(productId: String): Single<Product>

    suspend fun fetchProductDetails(productId: String): Result2<ActionEvent>
    fun getProductReviews(productId: String): Single<List<Product>>

    fun getFavoriteProducts(limit: Int, offset: Int): Single<List<Product>>
    /**
     * The result is keyed by product id, and only ids from the request are looked up.
     */
    fun getFavoriteStatuses(productIds: Set<String>): Single<Map<String, Boolean>>
    /**
     * The vararg lets one call cover several products, and the guest flag is forwarded from the
     * caller's session check.
     */
    fun setFavorite(isGuest: Boolean, vararg productIds: String): Completable
    fun updateFavorites(isGuest: Boolean, vararg productIds: String): Completable
    fun getRecommendedProducts(): Single<List<Product>>

    fun refreshCatalog(): Completable
    fun getProductsByFilter(target: CatalogTarget): Single<List<Product>>
    fun getProductsByIds(productIds: Set<String>, filterFavorites: Boolean): Single<List<Product>>
    fun clearCache(): Completable
    fun clearFavorites(): Completable
}
