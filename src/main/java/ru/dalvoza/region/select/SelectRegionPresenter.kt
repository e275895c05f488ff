package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.RegionParams
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SetRegionUseCase
import ru.dalvoza.presentation.base.AbstractPresenter

/**
 * Region selection: loads the regions, marks the current one, filters them by the search query
 * and stores the picked region. With [suggestRegion] the region of the device's location is
 * offered first; [isOnBoarding] and [markAsEmployee] say how the screen was opened.
 */
class SelectRegionPresenter(
    private val dependencies: RegionSelectDependencies,
    private val isOnBoarding: Boolean,
    private val suggestRegion: Boolean,
    private val markAsEmployee: Boolean,
) : AbstractPresenter<RegionListView>(), RegionPickerView {

    private var regions: List<Region> = emptyList()
    private var query: String = ""

    override fun start() {
        val schedulers = dependencies.rxProvider.get()
        dependencies.authProvider.get().authDataSource.getRegions()
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .doOnSubscribe { view.showLoading() }
            .subscribe(::onRegionsLoaded, view::showError)
            .also { disposables.add(it) }
    }

    private fun onRegionsLoaded(loaded: List<Region>) {
        regions = loaded
        if (loaded.isEmpty()) {
            view.showEmptyList()
            return
        }
        view.showRegions(filtered(), false)
        view.showContent()
        dependencies.authProvider.get().authDataSource.getRegion()?.let { current ->
            view.showCurrentRegion(current.identifier)
        }
        if (suggestRegion) findUserRegion()
    }

    /**
     * The region of the device's location is offered for confirmation; when it cannot be found the
     * list stays as it is.
     */
    private fun findUserRegion() {
        val schedulers = dependencies.rxProvider.get()
        // Without a location the current region, else the first one, is kept.
        val fallback = dependencies.authProvider.get().authDataSource.getRegion() ?: regions.first()
        val params = RegionParams(
            defaultRegionName = fallback.displayName,
            regions = regions.toMutableList(),
        )
        dependencies.sessionProvider.get().execute(params)
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .doOnSubscribe { view.showFindRegionLoading() }
            .subscribe(
                { region ->
                    view.showContent()
                    view.showIsUserLocation(region)
                },
                { view.showContent() },
            )
            .also { disposables.add(it) }
    }

    private fun filtered(): List<Region> =
        if (query.isBlank()) regions
        else regions.filter { it.displayName.contains(query.trim(), ignoreCase = true) }

    override fun filterRegions(query: String) {
        this.query = query
        view.showRegions(filtered(), false)
    }

    override fun onSearchClosed() {
        filterRegions("")
    }

    /**
     * The picked region is marked, stored, and then the screen is left.
     */
    override fun onRegionSelected(region: Region) {
        view.showMessage(region.identifier)
        view.collapseSearchView()
        val schedulers = dependencies.rxProvider.get()
        dependencies.roleProvider.get().execute(SetRegionUseCase.SetRegionParams(region))
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe({ view.closeScreen() }, view::showError)
            .also { disposables.add(it) }
    }

    /**
     * The map button: the region is looked up from the device's location.
     */
    override fun onRegionClicked() {
        if (regions.isNotEmpty()) findUserRegion()
    }

    override fun onResume() {
        dependencies.authProvider.get().authDataSource.getRegion()?.let { current ->
            if (regions.isNotEmpty()) view.showCurrentRegion(current.identifier)
        }
    }
}
