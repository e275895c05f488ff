/*
 * Holds five dependency providers for changing a favorites list, one each for RxSchedulers,
 * CountedDelayTaskUseCase, CreateFavoriteListUseCase, RenameFavoriteListUseCase and
 * SingleDelayUseCase. The constructor only stores them and calls no get(), so each dependency is
 * resolved later by whatever reads these public final fields.
 */
package ru.dalvoza.favorites.list.change;

import catalog.CountedDelayTaskUseCase;
import catalog.CreateFavoriteListUseCase;
import catalog.RenameFavoriteListUseCase;
import catalog.SingleDelayUseCase;
import catalog.SingleDelayUseCaseFactory;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.AuthComponent;

import dagger.internal.Provider;

public final class ChangeListFactory {
    /**
     * Filled from an AuthComponent.FavoritesModule argument, so that module type must be
     * assignable to javax.inject.Provider for this field to compile.
     */
    public final javax.inject.Provider<RxSchedulers> rxProvider;
    public final javax.inject.Provider<CountedDelayTaskUseCase> listProvider;
    public final javax.inject.Provider<CreateFavoriteListUseCase> cacheProvider;

    public final javax.inject.Provider<RenameFavoriteListUseCase> apiProvider;

    public final javax.inject.Provider<SingleDelayUseCase> repositoryProvider;

    /**
     * The Provider arguments are raw, so their element type is not checked here. Swapping two of them
     * compiles.
     */
    public ChangeListFactory(AuthComponent.FavoritesModule rxProvider, Provider listProvider, Provider cacheProvider, Provider apiProvider, SingleDelayUseCaseFactory repositoryProvider){
        this.rxProvider = rxProvider;
        this.listProvider = listProvider;
        this.cacheProvider = cacheProvider;

        this.apiProvider = apiProvider;

        // A SingleDelayUseCaseFactory fills the SingleDelayUseCase slot and is kept as given. It
        // is not invoked here.
        this.repositoryProvider = repositoryProvider;
    }

}
