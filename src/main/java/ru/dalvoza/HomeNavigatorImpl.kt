/*
 * Creates home screens. The default screen uses the main banner place, and a custom place is
 * passed straight to HomeFragment.create.
 */
package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerGroupName
import androidx.fragment.app.Fragment
import ru.dalvoza.home.ui.HomeFragment

object HomeNavigatorImpl : HomeFragmentFactory {

    override fun createDefaultHome(): Fragment {
        return HomeFragment.create(BannerGroupName.MainPlace.main)
    }

    override fun createHome(section: BannerGroupName.CustomPlace): Fragment {
        return HomeFragment.create(section)
    }
}
