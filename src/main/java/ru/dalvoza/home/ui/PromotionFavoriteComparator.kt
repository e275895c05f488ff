/*
 * Orders banners by whether their id appears in the ready state's banner history; since false
 * compares below true, banners not yet in the history sort first.
 */
package ru.dalvoza.home.ui

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.home.presentation.ScreenState

internal class PromotionFavoriteComparator<T>(
    private val state: ScreenState.Ready
) : Comparator<Banner> {

    override fun compare(o1: Banner, o2: Banner): Int {
        return compareValues(
            state.bannerHistoryIds.contains(o1.id),
            state.bannerHistoryIds.contains(o2.id)
        )
    }
}
