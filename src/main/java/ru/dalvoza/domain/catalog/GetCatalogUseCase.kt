/*
 * Exposes the catalog data source's stream of favorite changes as a use case; every entry point
 * ignores its argument and ends in execute(Empty).
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase2

class GetCatalogUseCase(
    val catalogDataSource: CatalogDataSource,
) : UseCase2<io.reactivex.Observable<FavoriteChange>, Empty>() {
    /**
     * Hands back observeFavorites() as is, with no scheduling or mapping added here.
     */
    public override fun execute(params: Empty): io.reactivex.Observable<FavoriteChange> =
        catalogDataSource.observeFavorites()

    // Callers that pass NoParams, or name the call differently, get the same stream.

    fun execute(params: NoParams): io.reactivex.Observable<FavoriteChange> = execute(Empty)

    fun observe(params: Any): io.reactivex.Observable<FavoriteChange> = execute(Empty)

    operator fun invoke(params: Any): io.reactivex.Observable<FavoriteChange> = execute(Empty)
}
