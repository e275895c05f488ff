/*
 * Creates a DefaultRegionSelectorViewModel for each host component and selected region. Both
 * providers in RegionPresenterDependencies are resolved at creation time, not when this factory is
 * built, so each view model gets whatever they return then.
 */
package ru.dalvoza.region.presentation;

import app.component.DefaultComponentHost;

public final class RegionViewModelFactory implements DefaultRegionSelectorViewModel.Factory {

    public final RegionPresenterDependencies dependencies;

    public RegionViewModelFactory(RegionPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public DefaultRegionSelectorViewModel create(DefaultComponentHost componentContext, String selectedRegion) {
        return new DefaultRegionSelectorViewModel(dependencies.domainFactory.get(), dependencies.rxProvider.get(), componentContext, selectedRegion);
    }
}
