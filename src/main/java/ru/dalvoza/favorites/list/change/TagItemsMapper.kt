/*
 * Wraps each Identifier's value in a TagItem and emits the whole list at once through Single.just.
 */
package ru.dalvoza.favorites.list.change

import catalog.Identifier
import io.reactivex.Single
import viewmapping.TagItem

internal object TagItemsMapper :
    (Int, List<Identifier>) ->
    Single<List<TagItem>> {

    override fun invoke(
        startIndex: Int,
        tags: List<Identifier>
    ): Single<List<TagItem>> {
        // Output keeps the input order and size. An empty tag list yields an empty list, not an
        // error.
        return Single.just(
            tags.map { tagId ->
                TagItem(tagId.value)
            }
        )
    }
}
