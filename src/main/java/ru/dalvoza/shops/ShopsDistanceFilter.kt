/*
 * Filter step that reorders only the list shops with the presenter's sorter and location, read
 * when apply runs, and leaves map and focused lists unchanged.
 */
package ru.dalvoza.shops

class ShopsDistanceFilter(private val presenter: ShopsPresenter) : ShopsFilterState.ShopFilter {
    override fun apply(source: ShopsFilterState.Shops): ShopsFilterState.Shops =
        source.copy(
            source.mapShops,
            presenter.shopSorter.sort(source.listShops, presenter.currentLocation),
            source.focusedShops
        )
}
