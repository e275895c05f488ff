/*
 * Declares the Rx operations on favourite lists: reads are paged Singles, edits return the updated
 * list, deletion only completes, and observeFavoriteListChanges streams change notices.
 */
package catalog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.common.Page

/**
 * The customer's favourite lists, as the favourite list use cases reach them.
 */
interface FavoriteListDataSource {
    fun observeFavoriteListChanges(): Observable<FavoriteListChange>
    fun getFavoriteLists(page: Int, pageSize: Int): Single<Page<FavoriteList>>
    fun getFavoriteList(listId: String): Single<FavoriteList>
    fun getFavoriteListProducts(listId: String, page: Int, pageSize: Int): Single<Page<Product>>
    fun createFavoriteList(name: String): Single<FavoriteList>
    fun renameFavoriteList(listId: String, name: String): Single<FavoriteList>
    fun deleteFavoriteList(listId: String): Completable
    /**
     * Takes ids as a list. The single-product use cases wrap one id, and ClearFavoriteListUseCase
     * passes all of a list's ids to removeProducts.
     */
    fun addProducts(listId: String, productIds: List<String>): Single<FavoriteList>
    fun removeProducts(listId: String, productIds: List<String>): Single<FavoriteList>
}
