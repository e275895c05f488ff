/*
 * Declares two navigation entry points, each receiving a RouterRoot.
 */
package ru.dalvoza.region.select

import app.navigation.RouterRoot

interface RegionNavigation {
    fun openRegionDetail(regionDetailRouter: RouterRoot)
    fun openRegionChooser(regionDetailRouter: RouterRoot)
}
