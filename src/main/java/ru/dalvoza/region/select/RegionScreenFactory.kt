/*
 * Declares access to the navigation handler and three ways to build a SelectRegionFragment.
 */
package ru.dalvoza.region.select

interface RegionScreenFactory {
    fun getRouteCommander(): RegionNavigation
    fun createSelectFragment(): SelectRegionFragment
    fun createSelectFragmentWithCity(): SelectRegionFragment
    fun createSelectFragmentWithoutCity(): SelectRegionFragment
}
