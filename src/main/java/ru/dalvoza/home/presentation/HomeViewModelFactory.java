/*
 * Builds a HomeViewModelImpl on each call by resolving the store factory and card-state mapper
 * from HomeDependencies and pairing them with the caller's InstanceKeeper and default banner
 * group.
 */
package ru.dalvoza.home.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.domain.promotion.BannerGroupName;

import ru.dalvoza.home.domain.HomeStoreFactory;

import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct;

public final class HomeViewModelFactory implements HomeViewModelImpl.Factory {
    public final HomeDependencies dependencies;

    public HomeViewModelFactory(HomeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeViewModelImpl create(InstanceKeeper instanceKeeper, BannerGroupName defaultBanner) {
        // Providers are resolved here, on every create call, not in the constructor, so each view
        // model gets whatever the bindings yield at that moment.
        HomeDependencies deps = dependencies;
        HomeStoreFactory.Factory storeFactory = deps.interactorFactory.get();
        BaseItemCardStateFromProduct cardState = deps.cardState.get();
        // The constructor order differs from create's parameters: the injected objects come first,
        // then instanceKeeper and defaultBanner.
        return new HomeViewModelImpl(storeFactory, cardState, instanceKeeper, defaultBanner);
    }
}
