/*
 * Supplies the navigation handler given at construction and builds SelectRegionFragment instances
 * from fixed flag combinations passed to newInstance.
 */
package ru.dalvoza.region.select

import ru.dalvoza.customer.presentation.RegionSelectNavigation

class RegionScreenFactoryImpl(routeCommander: RegionSelectNavigation) : RegionScreenFactory {
    private val routeCommander: RegionNavigation

    init {
        // The assignment to a RegionNavigation field compiles only because RegionSelectNavigation
        // is a subtype of RegionNavigation.
        this.routeCommander = routeCommander
    }

    override fun getRouteCommander(): RegionNavigation {
        return routeCommander
    }

    override fun createSelectFragment(): SelectRegionFragment {
        return SelectRegionFragment.newInstance(
            false,
            false,
            true,
            false
        )
    }

    /**
     * Differs from createSelectFragment only in the fourth flag, which is true here.
     */
    override fun createSelectFragmentWithCity(): SelectRegionFragment {
        return SelectRegionFragment.newInstance(
            false,
            false,
            true,
            true
        )
    }

    override fun createSelectFragmentWithoutCity(): SelectRegionFragment {
        return SelectRegionFragment.newInstance(true, true, false, false)
    }
}
