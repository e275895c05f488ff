package ru.dalvoza.domain.auth

import io.reactivex.Single
import ru.dalvoza.domain.NoParamUseCase

class AuthRegionsRepository(private val authDataSource: AuthDataSource) : NoParamUseCase<GeoArea>() {
	/**
	 * This is a getter, so every read builds a new Single that reads the selected region when
	 * subscribed and fails with RegionNotSelectException when none is selected.
	 */
	override val observeRegions: Single<GeoArea>
		get() = Single.fromCallable { authDataSource.getRegion() ?: throw RegionNotSelectException() }
}
