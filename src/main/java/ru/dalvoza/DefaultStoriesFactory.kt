/*
 * Builds a StoriesFragment whose arguments carry the whole banner list and the banner to show
 * first.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.ui.StoriesFragment

class DefaultStoriesFactory : StoriesFactory {
    override fun createStoriesFragment(
        banners: List<Banner>,
        selectedBanner: Banner,
    ) = StoriesFragment().apply {
        // Any existing arguments Bundle is kept, and the banners are copied into an ArrayList
        // because the Bundle call takes that type.
        arguments = (this.arguments ?: Bundle()).apply {
            putParcelable("ARG_SELECTED_BANNER", selectedBanner)
            putParcelableArrayList("ARG_BANNERS", ArrayList(banners))
        }
    }
}
