package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerPlace2
import ru.dalvoza.home.ui.HomeFragment

/**
 * Stateless object, so one shared instance serves every caller.
 */
object HomeNavigatorImpl : HomeFragmentFactory {

    override fun createDefaultHome(): HomeFragment {
        // The default home uses the main banner place.
        return HomeFragment.FACTORY.create(BannerPlace2.MainPlace.main)
    }

    override fun createHome(section: BannerPlace2.CustomPlace): HomeFragment {
        return HomeFragment.FACTORY.create(section)
    }
}
