package di

import ru.dalvoza.region.select.SelectRegionPresenter

/**
 * Makes the region selection presenter for the way the screen was opened.
 */
interface RegionPresenterFactory {

    fun create(isOnBoarding: Boolean, suggestRegion: Boolean, markAsEmployee: Boolean): SelectRegionPresenter
}
