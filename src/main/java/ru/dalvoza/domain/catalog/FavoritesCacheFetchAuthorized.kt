/*
 * Takes the authorization flag and loads a Boolean from getFilters. It then passes that Boolean,
 * together with the flag, to FavoritesCacheFetchCacheUpdate, which decides whether favourites get
 * cleared.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.CompletableSource
import io.reactivex.Single

class FavoritesCacheFetchAuthorized(private val favoritesCache: FavoritesCache) : (Boolean) -> CompletableSource {

	override fun invoke(isAuthorized: Boolean): CompletableSource {
		val single: Single<Boolean> = favoritesCache.catalogDataSource.getFilters()
		val function1: Function1<Boolean, CompletableSource> = FavoritesCacheFetchCacheUpdate(isAuthorized, favoritesCache)
		return single.flatMapCompletable { function1(it) }
	}
}
