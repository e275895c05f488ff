package di

import ru.dalvoza.region.select.RegionSelectDependencies
import ru.dalvoza.region.select.SelectRegionPresenter

/**
 * Presenter factory of the region selection screen; every presenter it makes shares [dependencies].
 */
class RegionPresenterModule(private val dependencies: RegionSelectDependencies) : RegionPresenterFactory {

    override fun create(isOnBoarding: Boolean, suggestRegion: Boolean, markAsEmployee: Boolean): SelectRegionPresenter =
        SelectRegionPresenter(dependencies, isOnBoarding, suggestRegion, markAsEmployee)
}
