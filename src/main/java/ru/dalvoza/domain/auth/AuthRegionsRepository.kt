package ru.dalvoza.domain.auth

import io.reactivex.Single
import ru.dalvoza.domain.NoParamUseCase

class AuthRegionsRepository(private val authDataSource: AuthDataSource) : NoParamUseCase<GeoArea>() {
	/**
	 * This is a getter, so every read calls fetchFavorites() again.
	 */
	override val observeRegions: Single<GeoArea>
		get() = authDataSource.fetchFavorites()
}
