package catalog

import io.reactivex.Maybe

/**
 * Gives the list's share link; completes empty when the list has none.
 */
class ShareFavoriteListUseCase(val catalogDataSource: FavoriteListDataSource) {

    fun execute(params: Params): Maybe<String> =
        catalogDataSource.getFavoriteList(params.listId).flatMapMaybe { list ->
            list.link?.let { Maybe.just(it) } ?: Maybe.empty()
        }

    class Params(val listId: String)
}
