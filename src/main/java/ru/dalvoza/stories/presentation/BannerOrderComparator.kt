/*
 * Sorts banners by whether their id is in the Ready state's history, so unseen banners come first.
 */
package ru.dalvoza.stories.presentation

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.domain.StoriesStore

internal class BannerOrderComparator(
    private val state: StoriesStore.State
) : Comparator<Banner> {
    override fun compare(first: Banner, second: Banner): Int {
        // False sorts below true; any state other than Ready makes this cast throw.
        return compareValues(
            (state as StoriesStore.State.Ready).history.contains(first.id),
            state.history.contains(second.id)
        )
    }
}
