/*
 * Deletes a favourite list by id, completing when the data source's Completable completes.
 */
package catalog

import io.reactivex.Completable
import ru.dalvoza.domain.CompletableUseCase

class DeleteFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) :
        CompletableUseCase<DeleteFavoriteListUseCase.Params>() {

    override fun buildUseCaseCompletable(params: Params): Completable =
        catalogDataSource.deleteFavoriteList(params.listId)

    class Params(val listId: String)
}
