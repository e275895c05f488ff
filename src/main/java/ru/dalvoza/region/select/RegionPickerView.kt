package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.GeoArea
import ru.dalvoza.presentation.base.BasePresenter2

/**
 * Actions the region screen's listeners forward to its presenter.
 */
interface RegionPickerView : BasePresenter2 {
    fun filterRegions(query: String)
    fun onRegionSelected(region: GeoArea)
    fun onSearchClosed()
    fun onConfirmClick()
    fun onResume()
}
