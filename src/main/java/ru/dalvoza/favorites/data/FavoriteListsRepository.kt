/*
 * Maps the favourite lists API into FavoriteList and Page values for FavoriteListDataSource
 * callers. Every list read or written passes through withProducts, which may make a second request
 * for the first page of that list's products. Each successful create, rename, add, remove and
 * delete pushes the list id to a PublishSubject kept in the companion, and
 * observeFavoriteListChanges hands out that subject.
 */
package ru.dalvoza.favorites.data

import catalog.FavoriteList
import catalog.FavoriteListChange
import catalog.FavoriteListDataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.data.catalog.ProductMapper
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.common.Page

/**
 * The customer's own favourite lists on the server. Each list comes with its first products for
 * display and its share link; every change made through here is announced on the changes stream, one for all instances.
 */
class FavoriteListsRepository(private val api: FavoriteListsApi) : FavoriteListDataSource {

    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe.
     */
    override fun observeFavoriteListChanges(): Observable<FavoriteListChange> = changes

    /**
     * Lists are enriched one at a time with concatMapSingle, so order matches the server's, a page
     * of n lists makes up to n extra product requests, and any failure fails the whole page.
     */
    override fun getFavoriteLists(page: Int, pageSize: Int): Single<Page<FavoriteList>> =
        api.getFavoriteLists(page, pageSize).flatMap { response ->
            Observable.fromIterable(response.results.orEmpty())
                .concatMapSingle(::withProducts)
                .toList()
                .map { Page(it, response.count) }
        }

    override fun getFavoriteList(listId: String): Single<FavoriteList> =
        api.getFavoriteList(listId).flatMap(::withProducts)

    override fun getFavoriteListProducts(listId: String, page: Int, pageSize: Int): Single<Page<Product>> =
        api.getFavoriteListProducts(listId, page, pageSize).map { response ->
            Page(response.results.orEmpty().map(ProductMapper::toProduct), response.count)
        }

    override fun createFavoriteList(name: String): Single<FavoriteList> =
        api.createFavoriteList(FavoriteListNameRequest(name)).flatMap(::withProducts).doOnSuccess(::notifyChanged)

    override fun renameFavoriteList(listId: String, name: String): Single<FavoriteList> =
        api.renameFavoriteList(listId, FavoriteListNameRequest(name)).flatMap(::withProducts).doOnSuccess(::notifyChanged)

    /**
     * The delete answer has no list, so the change is built from the id passed in.
     */
    override fun deleteFavoriteList(listId: String): Completable =
        api.deleteFavoriteList(listId).doOnComplete { changes.onNext(FavoriteListChange(listId)) }

    override fun addProducts(listId: String, productIds: List<String>): Single<FavoriteList> =
        api.addProducts(listId, FavoriteListProductsRequest(productIds)).flatMap(::withProducts).doOnSuccess(::notifyChanged)

    override fun removeProducts(listId: String, productIds: List<String>): Single<FavoriteList> =
        api.removeProducts(listId, FavoriteListProductsRequest(productIds)).flatMap(::withProducts).doOnSuccess(::notifyChanged)

    private fun withProducts(response: FavoriteListResponse): Single<FavoriteList> {
        val productIds = response.products.orEmpty()
        // Lists with no product ids skip the request; otherwise page 1 of up to PREVIEW_SIZE
        // products is fetched, so a 25-product list shows its first 10.
        val products =
            if (productIds.isEmpty()) Single.just(emptyList())
            else getFavoriteListProducts(response.id, 1, PREVIEW_SIZE).map { it.items }
        return products.map { FavoriteList(response.id, response.name, productIds, it, response.link, null, true) }
    }

    private fun notifyChanged(list: FavoriteList) {
        changes.onNext(FavoriteListChange(list.id))
    }

    private companion object {
        const val PREVIEW_SIZE = 10

        /** Shared by every instance: a change made from one screen reaches the others. */
        val changes: PublishSubject<FavoriteListChange> = PublishSubject.create()
    }
}
