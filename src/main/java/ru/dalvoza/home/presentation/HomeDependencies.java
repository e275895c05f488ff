/*
 * Holds the two providers that HomeViewModelFactory reads on each create call: one yields the home
 * store factory, the other the product card state mapper.
 */
package ru.dalvoza.home.presentation;

import dagger.internal.Provider;

import ru.dalvoza.home.domain.HomeStoreFactory;

import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct;
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProductFactory;

public final class HomeDependencies {
    public final Provider<HomeStoreFactory.Factory> interactorFactory;
    public final Provider<BaseItemCardStateFromProduct> cardState;

    /**
     * cardState arrives as a BaseItemCardStateFromProductFactory and is stored directly as the
     * card-state provider, so that factory type must itself be a Provider of
     * BaseItemCardStateFromProduct.
     */
    public HomeDependencies(Provider interactorFactory, BaseItemCardStateFromProductFactory cardState) {
        this.interactorFactory = interactorFactory;
        this.cardState = cardState;
    }
}
