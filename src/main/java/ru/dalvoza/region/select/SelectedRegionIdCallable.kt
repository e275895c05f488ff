/*
 * When called, reads the selected region from the presenter's getRegion repository. It then passes
 * that region to k_2 with a SelectedRegionIdMapper wrapped in RegionNameMapper and returns the
 * result.
 */
package ru.dalvoza.region.select

import java.util.concurrent.Callable

class SelectedRegionIdCallable(presenter: SelectRegionPresenter) : Callable<Any> {
    private val presenter: SelectRegionPresenter

    init {
        this.presenter = presenter
    }

    public override fun call(): Any {
        val selectedRegion = presenter.getRegion.repository.getSelectedRegion()
        return io.reactivex.internal.operators.single.k_2(
            selectedRegion,
            RegionNameMapper(SelectedRegionIdMapper())
        )
    }
}
