/*
 * Declares presenter callbacks for the region screen: search filtering and closing, region
 * selection, clicks and resume, plus the attached view.
 */
package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.BasePresenter2

interface RegionPickerView : BasePresenter2 {
    var view: RegionListView
    fun filterRegions(query: String)
    fun onRegionSelected(region: Region)
    fun onSearchClosed()
    fun onRegionClicked()
    fun onResume()
}
