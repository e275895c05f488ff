package catalog

import io.reactivex.Observable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.catalog.CatalogDataSource

/**
 * The ids of the favourite lists as they change (created, renamed, deleted, products changed), for the screens that
 * take the list changes as an [EmptyObservableUseCase].
 */
class FavoriteListChangesUseCase(catalogDataSource: CatalogDataSource, private val favoriteLists: FavoriteListDataSource) :
        EmptyObservableUseCase(catalogDataSource) {

    override fun buildUseCaseObservable(params: Empty): Observable<String?> =
        favoriteLists.observeFavoriteListChanges().map<String?> { it.listId }
}
