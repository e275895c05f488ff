/*
 * Contract for creating a stories screen that opens at a chosen banner.
 */
package ru.dalvoza

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.ui.StoriesFragment

interface StoriesFactory {
    fun createStoriesFragment(
        banners: List<Banner>,
        selectedBanner: Banner,
    ): StoriesFragment
}
