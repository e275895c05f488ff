package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.GeoArea
import ru.dalvoza.presentation.base.BaseView

/**
 * Display operations of the region screen; the empty-list, progress and content states are toggled
 * separately.
 */
interface RegionListView : BaseView {
    fun showCurrentRegion(regionCode: String)
    fun showRegions(geoAreas: List<GeoArea>, selectable: Boolean)
    fun showEmptyList()
    fun hideEmptyList()
    fun showMessage(text: String)
    fun showError(e: Throwable)
    fun showProgress()
    fun hideProgress()
    fun showContent()
    fun openRegion(geoArea: GeoArea)
}
