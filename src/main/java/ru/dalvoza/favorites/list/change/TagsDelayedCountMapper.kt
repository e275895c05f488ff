/*
 * Loads tags for a requested count through the presenter's getFavoriteListTags use case. Each
 * returned section's name is turned into an Identifier.
 */
package ru.dalvoza.favorites.list.change

import catalog.CountedDelayTaskUseCase
import catalog.Identifier
import io.reactivex.Single

internal class TagsDelayedCountMapper(
    private val presenter: ChangeFavoriteListPresenter
) : (Int) -> Single<List<Identifier>> {
    override fun invoke(count: Int): Single<List<Identifier>> {
        // The count goes into CountedDelayTaskUseCase.Params, and the mapping keeps the sections'
        // order. Errors from the use case pass through unchanged in the Single.
        return presenter.getFavoriteListTags.execute(CountedDelayTaskUseCase.Params(count)).map { sections -> sections.map { Identifier(it.name) } }
    }
}
