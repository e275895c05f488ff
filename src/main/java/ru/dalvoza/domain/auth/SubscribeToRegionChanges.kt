package ru.dalvoza.domain.auth

import io.reactivex.Observable

/**
 * Emits the selected region each time it changes; with skipCurrent only changes made after
 * subscribing arrive, not the region held now.
 */
class SubscribeToRegionChanges(private val authDataSource: AuthDataSource) {

    fun observe(params: Params): Observable<GeoAreaHolder?> = authDataSource.observeFlag(params.skipCurrent)

    data class Params(val skipCurrent: Boolean)
}
