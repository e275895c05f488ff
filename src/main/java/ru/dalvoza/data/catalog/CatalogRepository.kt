package ru.dalvoza.data.catalog

import android.content.SharedPreferences
import androidx.core.content.edit
import ac.SortQueryFormatter
import db.ProductFilterResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.data.network.joinWithComma
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CatalogItem
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.filters.FilterGroup
import ru.dalvoza.domain.catalog.filters.Goods
import ru.dalvoza.domain.catalog.filters.ValueFilter
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page
import timber.log.Timber

/**
 * Serves catalog, search, filter and product reads from catalogApi, and keeps favorites in one of
 * two stores chosen by the local flag: a string set in sharedPreferences, or the in-memory
 * favoritesCache, which is updated after the starProducts or unstarProducts call. Every add or
 * remove is announced on favoriteChanges and favoriteChangeBatches.
 */
class CatalogRepository(
    private val dispatchers: CoroutineDefaults,
    private val rxSchedulers: RxSchedulers,
    private val network: Network,
    private val catalogApi: CatalogApi,
    val sharedPreferences: SharedPreferences,
    private val isCustomerAuthorized: AuthStateChecker,
    val favoritesCache: FavoritesCache,
) : CatalogDataSource {
    /**
     * Set to true by refreshCatalog and back to false by clearFavorites; getFilters reports it.
     */
    var loaded = false
    private val emptyItems = emptyList<Any>()

    /**
     * Receives one FavoriteChange per product id on every add or remove, in either mode.
     * observeFavorites exposes it.
     */
    val favoriteChanges = PublishSubject.create<FavoriteChange>()
    /**
     * Receives the same changes as one list per add or remove call, after the single emissions.
     */
    val favoriteChangeBatches = PublishSubject.create<List<FavoriteChange>>()

    // Emits the number of favorite products on start and after every change
    private val favoriteQuantityChanges = favoriteChanges.map { Unit }
        .mergeWith(favoritesCache.changes)
        .startWith(Unit)
        .map {
            // Authorized users are counted from favoritesCache and guests from the preferences
            // set. For example, cached ids [a, a, b] count as 2 because they pass through toSet.
            if (isCustomerAuthorized.authDataSource.isAuthorized()) {
                favoritesCache.productIds.toSet().size
            } else {
                // The count is recomputed on every trigger, so a remote add of three ids triggers
                // four recounts: one for the cache change and one per FavoriteChange.
                favoriteProductIds().size
            }
        }
        .publish()
        .refCount()

    /**
     * Search maps categories and products to domain types and keeps the server's total count.
     */
    override fun findGoods(query: String): Single<Goods> {
        return network.prepareRequest(catalogApi.search(query))
            .map { response ->
                val categories = response.categories.map { it.toDomain() }
                val products = response.products.map { ProductMapper.toProduct(it) }
                // A missing quantity is reported as 0, not as the number of products returned.
                val count = response.productQuantity ?: 0
                Goods(categories, products, count)
            }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getFavoriteProducts(page: Int, perPage: Int): Single<Page<Product>> {
        return network.prepareRequest(catalogApi.getStarredProducts(page = page, perPage = perPage))
            .map { page -> Page(page.items.map { ProductMapper.toProduct(it) }, page.count) }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getProduct(articleOrId: String): Single<Product> {
        return network.prepareRequest(catalogApi.getProduct(articleOrId))
            .map { ProductMapper.toProduct(it) }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override suspend fun getCategory(id: String): Result<Category> {
        return safeApiCallWithDispatcher(SharedInstanceHolder) {
            catalogApi.getProductCategory(id).toDomain()
        }
    }

    override fun getCatalogGroups(): Single<List<CatalogItem>> {
        // Only the first navigation group is used. With no groups, or a group whose items are
        // null, the result is an empty list.
        return network.prepareRequest(catalogApi.getNavigationGroups())
            .map { navigationGroups -> navigationGroups.firstOrNull()?.items.orEmpty().map { it.toDomain() } }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getRecommendedProducts(productId: String, page: Int, perPage: Int): Single<Page<Product>> {
        return network.prepareRequest(
            catalogApi.getRecommendedProducts(productId, page = page, perPage = perPage),
        )
            .map { page -> Page(page.items.map { ProductMapper.toProduct(it) }, page.count) }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun clearFavorites(): Completable {
        // fromAction is lazy, so the flag resets only when the Completable is subscribed.
        return Completable.fromAction { loaded = false }
    }

    override fun getProducts(
        source: CatalogTarget,
        page: Int,
        perPage: Int,
        segments: Set<String>,
        sort: ProductsSort,
        search: String?,
        ascending: String?,
        promotionId: String?,
        starred: Boolean?,
    ): Single<Page<Product>> {
        // The sort is turned into the query value passed as sort. source is not used when building
        // this request.
        val sortQuery = SortQueryFormatter.format(sort)
        return network.prepareRequest(
            catalogApi.getProducts(
                filters = segments,
                page = page,
                perPage = perPage,
                sort = sortQuery,
                search = search,
                ascending = ascending,
                promotionId = promotionId,
                starred = starred,
            ),
        )
            .map { page -> Page(page.items.map { ProductMapper.toProduct(it) }, page.count) }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getFilters(): Single<Boolean> {
        // Single.just captures the flag at call time, not at subscription time.
        return Single.just(loaded)
    }

    /**
     * A local add only rewrites preferences. A remote add calls the API first and updates the
     * cache only if that call returns. If it throws, the Completable errors and no change is
     * emitted.
     */
    override fun addFavoriteProduct(local: Boolean, vararg productIds: String): Completable {
        return rxCompletable(CoroutineDefaults.dispatcher) {
            if (local) {
                val newFavorites = productIds.toSet()
                // Builds a new set rather than changing the set returned by getStringSet. Ids
                // already present collapse, so adding [a, b] to {a} stores {a, b}.
                val favorites = favoriteProductIds() + newFavorites

                sharedPreferences.edit {
                    putStringSet(PREFS_KEY_FAVORITE_PRODUCT_IDS, favorites)
                }
            } else {
                // An empty vararg skips the request but still emits an empty batch on
                // favoriteChangeBatches.
                if (productIds.isNotEmpty()) {
                    withContext(CoroutineDefaults.context) {
                        catalogApi.starProducts(productIds.toList())
                    }
                }

                favoritesCache.productIds.addAll(productIds.toSet())
                // Signals favoriteQuantityChanges to recount from the cache.
                favoritesCache.changes.onNext(Unit)
            }

            val changes = productIds.map { id -> FavoriteChange(id, true) }
            // Single changes go out before the batch, so observers of both streams see them in
            // that order.
            changes.forEach(favoriteChanges::onNext)
            favoriteChangeBatches.onNext(changes)
        }
    }

    override fun refreshCatalog(): Completable {
        // Sets loaded, then removes the local favorites set. Any error is logged and still passed
        // to the subscriber, because doOnError does not swallow it.
        return Completable.fromAction(::loadCatalogContent)
            .andThen(clearCache())
            .doOnError { Timber.e(it, "Failed to load from cache") }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override suspend fun getProducts(
        pageSize: Int,
        segment: String,
    ): Result<ImmutableList<Product>> {
        return safeApiCallWithDispatcher(SharedInstanceHolder) {
            // Always asks for the first page of a single segment, so pageSize is the most products
            // returned.
            catalogApi.getProductsPage(
                filters = setOf(segment),
                page = 1,
                itemsPerPage = pageSize,
            ).items.map { ProductMapper.toProduct(it) }.toImmutableList()
        }
    }

    override fun observeFavorites(): Observable<FavoriteChange> {
        // hide stops callers from casting the result back to the subject and emitting into it.
        return favoriteChanges.hide()
    }

    override fun observeProducts(): Observable<Int> {
        // The count stream is shared through publish and refCount. Only the subscriber that opens
        // the connection gets the startWith count; later subscribers wait for the next change.
        return favoriteQuantityChanges.hide()
    }

    override fun getProductsByIds(productIds: Set<String>, local: Boolean): Single<List<String>> {
        return if (local) {
            Single.fromCallable {
                val favoriteProductIds = favoriteProductIds()
                // Keeps the iteration order of productIds and drops ids that are not stored
                // locally. For example, {a, b, c} against {c, a} gives [a, c].
                productIds.filter(favoriteProductIds::contains)
            }
        } else {
            // Reads the in-memory cache, so it reflects only adds and removes made in this
            // process.
            Single.fromCallable { productIds.filter(favoritesCache.productIds::contains) }
        }.subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getFavoriteProductIds(
        page: Int,
        pageSize: Int,
    ): Single<Page<String>> {
        return rxSingle(CoroutineDefaults.dispatcher) {
            if (true) {
                val favorites = favoriteProductIds()
                // Pages are 1-based. page 3 with pageSize 20 skips 40 ids and returns the next 20.
                // page 0 or below is clamped to the first page.
                val fromIndex = max(page - 1, 0) * pageSize
                val favoritesPage = favorites.drop(fromIndex).take(pageSize)

                // The total is the full set size, not the size of this page.
                Page(favoritesPage, favorites.size)
            } else {
                val result =
                    network.prepareRequest(catalogApi.getStarredProducts(page = page, perPage = pageSize))
                        .subscribeOn(rxSchedulers.ioScheduler())
                        .await()

                Page(result.items.map { it.id }, result.count)
            }
        }
    }

    override fun getProductsById(ids: Set<String>): Single<Page<Product>> {
        // With no ids the joined condition is empty, so no request is made and an empty page with
        // count 0 is returned.
        return when (val productsCondition = ids.joinWithComma()) {
            "" -> Single.fromCallable { Page<Product>(emptyList(), 0) }

            else -> network.prepareRequest(catalogApi.getProductsByIds(productsCondition))
                .map { page ->
                    page.let { page ->
                        Page(
                            page.items.map { product -> ProductMapper.toProduct(product) },
                            page.count,
                        )
                    }
                }
        }.subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getProductFilters(source: CatalogTarget): Single<List<FilterGroup>> {
        // Category targets send their segments. Promotion and search targets send none.
        return when (source) {
            is CatalogTarget.CategoryTarget -> catalogApi.getProductFilters(
                categoryId = source.categoryId,
                segments = source.segments,
            )

            is CatalogTarget.PromotionTarget -> catalogApi.getProductFilters(
                promotionId = source.promotionId,
                segments = null,
            )

            is CatalogTarget.SearchTarget -> catalogApi.getProductFilters(
                search = source.query,
                segments = null,
            )

            is CatalogTarget.NoneTarget -> Single.fromCallable<List<ProductFilterResponse>> { emptyList() }
            is CatalogTarget.NoFilterTarget -> Single.fromCallable<List<ProductFilterResponse>> {
                // Targets without filters yield an empty list, which still passes through
                // prepareRequest and the mapping, so subscribers get an empty list.
                emptyList()
            }
        }.let(network::prepareRequest)
            .map {
                // Each response group becomes a FilterGroup, and its values become ValueFilter
                // items with the same id, value and name.
                it.map { group ->
                    FilterGroup(
                        id = group.id,
                        name = group.name,
                        items = group.values.map { value ->
                            ValueFilter(
                                id = value.id,
                                value = value.value,
                                name = value.name,
                            )
                        },
                    )
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun removeFavoriteProduct(local: Boolean, vararg productIds: String): Completable {
        return rxCompletable(CoroutineDefaults.dispatcher) {
            if (local) {
                // minus returns a new set. Ids that are not stored are ignored.
                val filteredFavorites = favoriteProductIds().minus(productIds.toSet())
                sharedPreferences.edit {
                    putStringSet(PREFS_KEY_FAVORITE_PRODUCT_IDS, filteredFavorites)
                }
            } else {
                try {
                    if (productIds.isNotEmpty()) {
                        withContext(CoroutineDefaults.context) {
                            catalogApi.unstarProducts(productIds.toList())
                        }
                    }
                } catch (exception: NoSuchElementException) {
                    // ignored, the cached favorites are updated anyway
                }

                // Runs whether or not the unstar call was skipped or hit the ignored exception.
                // Any other exception ends the Completable before the cache changes.
                favoritesCache.productIds.removeAll(productIds.toSet())
                favoritesCache.changes.onNext(Unit)
            }

            // Removals are emitted with false, mirroring addFavoriteProduct.
            val changes = productIds.map { id -> FavoriteChange(id, false) }
            changes.forEach(favoriteChanges::onNext)
            favoriteChangeBatches.onNext(changes)
        }
    }

    override fun getProductReviews(categoryId: String): Single<List<Any>> {
        return Single.fromCallable {
            // Always the same empty list; categoryId is not used.
            emptyItems
        }.subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun clearCache(): Completable {
        return Completable.fromAction {
            // Removes only the local favorites key. favoritesCache and loaded are left as they
            // are.
            sharedPreferences.edit {
                remove(PREFS_KEY_FAVORITE_PRODUCT_IDS)
            }
        }.subscribeOn(rxSchedulers.ioScheduler())
    }

    override fun getLocalFavoriteProductIds(): Single<Set<String>> {
        // favoriteProductIds runs while the Single is built, on the caller's thread; subscribeOn
        // moves only the emission to the io scheduler.
        return Single.just(favoriteProductIds())
            .subscribeOn(rxSchedulers.ioScheduler())
    }

    fun favoriteProductIds(): Set<String> {
        // orEmpty guards against a null result and yields an empty set.
        return sharedPreferences.getStringSet(PREFS_KEY_FAVORITE_PRODUCT_IDS, emptySet()).orEmpty()
    }

    private fun loadCatalogContent() {
        loaded = true
    }

    private companion object {
        /**
         * The single preferences key under which local favorite ids are stored as a string set.
         */
        const val PREFS_KEY_FAVORITE_PRODUCT_IDS = "ru.dalvoza.FAVORITE_PRODUCT_IDS"
    }
}
