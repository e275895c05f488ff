package catalog

import io.reactivex.Completable
import ru.dalvoza.domain.CompletableUseCase

/**
 * Removes every product of the list; an empty list is left as it is.
 */
class ClearFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        CompletableUseCase<ClearFavoriteListUseCase.Params>() {

    override fun buildUseCaseCompletable(params: Params): Completable =
        catalogDataSource.getFavoriteList(params.listId).flatMapCompletable { list ->
            if (list.productIds.isEmpty()) Completable.complete()
            else catalogDataSource.removeProducts(list.id, list.productIds).ignoreElement()
        }

    class Params(val listId: String)
}
