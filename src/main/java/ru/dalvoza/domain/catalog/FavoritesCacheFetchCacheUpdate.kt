/*
 * Chooses the Completable to run after the cache check. Only an authorized user whose cache flag
 * is false triggers any work, and every other case completes empty.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableEmpty

class FavoritesCacheFetchCacheUpdate(private val isAuthorized: Boolean, private val favoritesCache: FavoritesCache) : (Boolean) -> CompletableSource {

	override fun invoke(cacheUpdated: Boolean): CompletableSource {
		val isCacheUpdated = isAuthorized
		val completable: Completable = if (isCacheUpdated) {
			if (cacheUpdated) {
				CompletableEmpty.INSTANCE
			} else {
				// The profile must load successfully before clearFavorites runs. Its value is
				// discarded, and an error there ends the chain without clearing.
				favoritesCache.profileDataSource.getProfile().ignoreElement().andThen(
					favoritesCache.catalogDataSource.clearFavorites()
				)
			}
		} else {
			// For an unauthorized user the cache flag is ignored.
			CompletableEmpty.INSTANCE
		}
		return completable
	}
}
