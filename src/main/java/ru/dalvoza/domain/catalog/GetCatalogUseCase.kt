package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2

class GetCatalogUseCase(
    val catalogDataSource: CatalogDataSource,
) : UseCase2<io.reactivex.Observable<FavoriteChange>, Empty>() {
    /**
     * The Empty params are ignored. Every call delegates straight to observeFavorites.
     */
    public override fun execute(params: Empty): io.reactivex.Observable<FavoriteChange> =
        catalogDataSource.observeFavorites()
}
