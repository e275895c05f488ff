/*
 * Declares the display operations a region list screen exposes to its presenter: loading, content
 * and error states, region lists with a suggested flag, the current-region marker, search collapse
 * and closing.
 */
package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.BaseView

interface RegionListView : BaseView {
    fun showCurrentRegion(regionId: String)
    fun showRegions(regions: List<Region>, isSuggested: Boolean)
    fun showEmptyList()
    fun showFindRegionLoading()
    fun showMessage(regionId: String)
    fun showError(throwable: Throwable)
    fun showContent()
    fun showLoading()
    fun collapseSearchView(): Boolean
    fun closeScreen()
    fun showIsUserLocation(region: Region)
}
